/*
 * Turns a per-selection content-type function into an index-based one by reading items[index]; the
 * index must be in range.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection

@Suppress("ClassName")
private class ItemsContentType(
    private val contentType: (CustomSelection) -> Any?,
    private val items: List<CustomSelection>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
