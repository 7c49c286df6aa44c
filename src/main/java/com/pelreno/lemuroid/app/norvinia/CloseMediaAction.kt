package com.pelreno.lemuroid.app.norvinia

import androidx.compose.runtime.MutableState
import com.pelreno.lemuroid.R

class CloseMediaAction(
    private val activity: GameActivity,
    private val showMedia: MutableState<Boolean>,
): () -> Unit {

    /**
     * The status bar goes back to the primary color before the media viewer is hidden.
     */
    override fun invoke() {
        Utils.changeStatusBarColor(
            activity,
            R.color.primary
        )
        showMedia.value = false
    }
}
