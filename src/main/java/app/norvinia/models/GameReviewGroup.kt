/*
 * Observable list of reviews plus a visibility flag, kept as a ViewModel so Compose recomposes on
 * change.
 */
package app.norvinia.models

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class GameReviewGroup : ViewModel() {

    val gameReviews = mutableStateListOf<GameReview>()

    val visible = mutableStateOf(false)
}
