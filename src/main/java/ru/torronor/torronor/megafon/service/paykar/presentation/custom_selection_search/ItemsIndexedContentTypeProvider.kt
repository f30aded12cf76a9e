/*
 * Maps a list index to a content type and returns null for every index in range.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

class ItemsIndexedContentTypeProvider(
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        this.items[index]
        return null
    }
}
