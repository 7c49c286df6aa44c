/*
 * A single shared no-argument callback whose invoke does nothing at all.
 */
package app.norvinia.tabs

object EmptyParseImageDoneCallback : () -> Unit {
    override fun invoke() {
    }
}
