/*
 * Turns a per-item content-type function into the index-based form lazy lists take, by reading
 * items[index]; an index outside the list throws.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

class ItemContentTypeProvider(
    private val contentType: (CustomSelection) -> Any?,
    private val items: List<CustomSelection>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
