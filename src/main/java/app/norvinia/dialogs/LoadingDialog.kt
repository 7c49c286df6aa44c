/*
 * Shows a modal dialog, which back press and outside taps cannot dismiss, while
 * LoadingDialogController.showDialog is true; only setting that flag false removes it.
 */
package app.norvinia.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun LoadingDialog() {
    if (LoadingDialogController.showDialog.value) {
        Dialog(
            onDismissRequest = {  },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {

        }
    }
}

@Preview()
@Composable
fun LoadingDialogPreview() {
    LoadingDialog()
}
