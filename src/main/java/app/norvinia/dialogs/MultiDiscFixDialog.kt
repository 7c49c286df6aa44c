package app.norvinia.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun MultiDiscFixDialog() {
    // Back press and outside taps are both ignored, so only clearing showDialog in the controller
    // closes it.
    if (MultiDiscFixDialogController.showDialog.value) {
        Dialog(
            onDismissRequest = {
                // donothing
            },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false
            )
        ) {
            MultiDiscFix()
        }
    }
}
