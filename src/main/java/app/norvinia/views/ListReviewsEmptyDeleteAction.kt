/*
 * No-argument action that does nothing when invoked and returns Unit immediately.
 */
package app.norvinia.views

internal class ListReviewsEmptyDeleteAction : () -> kotlin.Unit {

    override fun invoke(): kotlin.Unit {
        return Unit
    }
}
