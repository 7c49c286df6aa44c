/*
 * A ViewModel that holds a Compose-observed list of reviews and a visibility flag, which starts
 * false.
 */
package com.pelreno.lemuroid.app.norvinia.models

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GameReviewGroup : ViewModel(){
    val gameReviews = mutableStateListOf<GameReview>()
    val visible = mutableStateOf(false)
}
