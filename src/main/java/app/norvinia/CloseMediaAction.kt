/*
 * Closes the media viewer by setting the status bar back to the primary color and clearing the
 * shared showMedia flag.
 */
package app.norvinia

import app.norvinia.util.Utils
import com.pelreno.lemuroid.R

class CloseMediaAction(
    private val activity: GameActivity,
    private val mutables: GameActivity.Mutables,
): () -> Unit {

    override fun invoke() {
        Utils.changeStatusBarColor(
            activity,
            R.color.primary
        )
        mutables.showMedia = false
    }
}
