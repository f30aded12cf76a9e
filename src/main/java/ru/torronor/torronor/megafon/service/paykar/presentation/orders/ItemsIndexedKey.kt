/*
 * Turns an (index, item) key function into an index-only one by looking the item up in items.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

internal class ItemsIndexedKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(
            index,
            items[index],
        )
    }
}
