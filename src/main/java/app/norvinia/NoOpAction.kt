/*
 * A zero-argument action that does nothing, for places that require a Unit-returning callback.
 */
package app.norvinia

object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
