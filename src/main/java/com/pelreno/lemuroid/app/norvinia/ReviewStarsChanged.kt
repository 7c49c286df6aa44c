package com.pelreno.lemuroid.app.norvinia

import androidx.compose.runtime.MutableState

class ReviewStarsChanged(
    private val reviewStars: MutableState<Double>,
): (Double) -> Unit {

    /**
     * Writing the shared state recomposes every composable that reads reviewStars.
     */
    override fun invoke(it: Double) {
        reviewStars.value = it
    }
}
