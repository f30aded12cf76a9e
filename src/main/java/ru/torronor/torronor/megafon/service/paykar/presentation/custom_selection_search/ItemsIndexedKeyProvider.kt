/*
 * Turns a key function that takes an index and an item into a key lookup by index alone, fetching
 * the item at that index.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

class ItemsIndexedKeyProvider(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.key(index, this.items[index])
    }
}
