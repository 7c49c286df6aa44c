/*
 * A no-argument action that does nothing; each instance is separate, not shared.
 */
package app.norvinia.views

internal class ListReviewsEmptyEditAction : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        return Unit
    }
}
