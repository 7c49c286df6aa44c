package app.norvinia.tabs

import kotlin.jvm.internal.Lambda

// Maps a list index to the content type of the item at that index.
class ItemContentTypeLambda(
    val contentType: (item: Any?) -> Any, val items: List<Any?>
) : Lambda<Any>(1), (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // An index outside items throws before contentType is called.
        val item = items[index]
        return contentType(item)
    }

}
