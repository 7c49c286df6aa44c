package app.norvinia.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R

/**
 * Notice shown before the first game opens, with the links of the side menu; ok or a tap outside
 * closes it through setShowDialog(false).
 */
@Composable
fun SocialNetworkDialog(setShowDialog: (Boolean) -> Unit) {
    val context = LocalContext.current
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        DialogCard(stringResource(R.string.cheking_social_network), stringResource(R.string.fallow_any_social_network)) {
            DialogButton(stringResource(R.string.our_instagram)) { Utils.openUrl(context, "https://photos.example/studio/") }
            DialogButton(stringResource(R.string.our_yt_channel)) { Utils.openUrl(context, "https://videos.example/@studio") }
            DialogButton(stringResource(R.string.ok)) { setShowDialog(false) }
        }
    }
}
