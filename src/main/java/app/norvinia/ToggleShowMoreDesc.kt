/*
 * Flips the showMoreDesc state each time it is invoked.
 */
package app.norvinia

import androidx.compose.runtime.MutableState

class ToggleShowMoreDesc(
    private val showMoreDesc: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showMoreDesc.value = !showMoreDesc.value
    }
}
