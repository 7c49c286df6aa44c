/*
 * Pairs a category key with its display name; both are read-only.
 */
package app.norvinia.util

class CategoryTranslate(key: String, name: String) {
    val key = key
    val name = name
}
