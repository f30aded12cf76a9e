/*
 * Does the same index-to-content-type lookup, applying contentType to items[index].
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

class ItemContentTypeAt(val contentType: (Any?) -> Any?, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
