package app.norvinia.tabs

import kotlin.jvm.internal.Lambda

// Maps a list index to the key of the item at that index.
class ItemKeyLambda(
    val key: (item: Any?) -> Any, val items: List<Any?>
) : Lambda<Any>(1), (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        // An index outside items throws IndexOutOfBoundsException here.
        val item = items[index]
        return key(item)
    }
}
