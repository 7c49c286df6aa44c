/*
 * Stores each new star rating in the shared reviewStars field.
 */
package app.norvinia

class ReviewStarsChanged(
    private val mutables: GameActivity.Mutables,
): (Double) -> Unit {

    override fun invoke(it: Double) {
        mutables.reviewStars = it
    }
}
