package app.norvinia.tabs

/**
 * Does nothing when invoked; use it where a callback is required.
 */
object EmptyParseImageCallback2 : () -> Unit {
    override fun invoke() {
    }
}
