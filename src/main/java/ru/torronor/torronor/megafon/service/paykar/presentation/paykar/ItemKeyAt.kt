/*
 * Returns the key computed for the item at a given list index.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = items[index].let(key)
}
