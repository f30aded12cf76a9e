/*
 * Turns a per-item key function into an index-based one by reading items[index]; an out-of-range
 * index throws.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

class ItemKeyProvider(
    private val key: (CustomSelection) -> Any,
    private val items: List<CustomSelection>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
