/*
 * Maps a list index to an item key by passing both the index and the item to the key function.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

class ItemKeyProvider(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
