package app.norvinia.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import app.norvinia.models.DownloadOptions
import com.pelreno.lemuroid.R

/**
 * One button per download option, labelled with its language; a pick closes the dialog and hands
 * the option's link to onChosen.
 */
@Composable
fun DownloadOptionsDialog(options: List<DownloadOptions>, onChosen: (String) -> Unit, setShowDialog: (Boolean) -> Unit) {
    Dialog(onDismissRequest = { setShowDialog(false) }) {
        DialogCard(stringResource(R.string.choose_a_download_option)) {
            options.forEach {
                DialogButton(it.lang) {
                    setShowDialog(false)
                    onChosen(it.downloadUrl)
                }
            }
        }
    }
}
