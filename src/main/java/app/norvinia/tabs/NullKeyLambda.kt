package app.norvinia.tabs

import kotlin.jvm.internal.Lambda

// Default key function for list items: no key.
object NullKeyLambda : Lambda<Nothing?>(1), (Any?) -> Nothing? {
    /**
     * Accepts any item, null included, and always returns null.
     */
    override operator fun invoke(item: Any?): Nothing? {
        return null
    }
}
