package app.norvinia.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R

/**
 * The notice asking to follow a social network before the first game is played. [onDone] runs when
 * the user follows the link or closes the notice.
 */
@Composable
fun SocialNetworkDialog(onDone: () -> Unit) {
    val context = LocalContext.current
    AlertDialog(
        onDismissRequest = onDone,
        text = { Text(stringResource(R.string.fallow_any_social_network)) },
        confirmButton = {
            TextButton(onClick = {
                Utils.openUrl(context, "https://photos.example/studio/")
                onDone()
            }) { Text(stringResource(R.string.our_instagram)) }
        },
    )
}
