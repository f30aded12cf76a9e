/*
 * Turns an index into a key by applying key to items[index].
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

class ItemKeyAt(val key: (Any?) -> Any?, val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
