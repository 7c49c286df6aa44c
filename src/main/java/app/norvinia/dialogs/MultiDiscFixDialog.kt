/*
 * Shows a blocking Compose dialog driven by MultiDiscFixDialogController. It appears only while
 * showDialog holds true. Each of its two buttons runs its optional callback and then asks the
 * controller to hide it.
 */
package app.norvinia.dialogs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelreno.lemuroid.R

@Composable
fun MultiDiscFixDialog() {
    if (MultiDiscFixDialogController.showDialog.value) {
        // Back presses and taps outside are both disabled, and the dismiss handler is empty, so
        // one of the buttons is the only way to close the dialog.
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

/**
 * Body of the dialog: continue runs the pending action, later runs the late one; both close it.
 */
@Composable
fun MultiDiscFix() {
    DialogCard(stringResource(R.string.multi_disc_fix_title), stringResource(R.string.multi_disc_fix_message)) {
        DialogButton(stringResource(R.string.multi_disc_fix_continue)) {
            // The safe call skips a null callback, and hide still runs afterwards.
            MultiDiscFixDialogController.onContinue?.invoke()
            MultiDiscFixDialogController.hide()
        }
        DialogButton(stringResource(R.string.multi_disc_fix_later)) {
            MultiDiscFixDialogController.onLate?.invoke()
            MultiDiscFixDialogController.hide()
        }
    }
}
