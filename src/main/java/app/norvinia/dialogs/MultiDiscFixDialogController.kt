/*
 * Holds shared dialog state and two callbacks in the companion. show sets the flag and stores both
 * callbacks, and hide clears the flag and onContinue, while onLate stays until the next show
 * replaces it.
 */
package app.norvinia.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MultiDiscFixDialogController {
    companion object{
        fun show(onContinueAction: () -> Unit, onLate: () -> Unit){
            showDialog.value = true
            onContinue = onContinueAction
            this.onLate = onLate
        }
        fun hide(){
            showDialog.value = false
            onContinue = null
        }
        var onContinue: (() ->Unit)? = null
        var onLate: (() ->Unit)? = null
        val showDialog: MutableState<Boolean> = mutableStateOf(false)
    }
}
