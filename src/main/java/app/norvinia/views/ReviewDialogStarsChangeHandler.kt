/*
 * Stores each new star count from the rating input into the shared starsEdit state.
 */
package app.norvinia.views

internal class ReviewDialogStarsChangeHandler(private val starsEdit: androidx.compose.runtime.MutableState<kotlin.Int>) : (kotlin.Int) -> kotlin.Unit {

    override fun invoke(newStars: kotlin.Int): kotlin.Unit {
        starsEdit.value = newStars
    }
}
