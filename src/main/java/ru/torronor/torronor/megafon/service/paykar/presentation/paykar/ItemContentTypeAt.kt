/*
 * Returns the content type of the item at a given list index.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
