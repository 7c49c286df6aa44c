/*
 * Another shared no-argument callback; invoking it has no effect whatsoever.
 */
package app.norvinia.tabs

object EmptyParseImageErrorCallback : () -> Unit {
    override fun invoke() {
    }
}
