/*
 * Keeps one process-wide flag in the companion; show and hide toggle it, and LoadingDialog
 * recomposes from it.
 */
package app.norvinia.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class LoadingDialogController: ViewModel() {
    companion object {
        fun show(){
            showDialog.value = true
        }
        fun hide(){
            showDialog.value = false
        }
        val showDialog: MutableState<Boolean> = mutableStateOf(false)
    }
}
