/*
 * Turns a two-argument key function into an index-only one by looking up the product at that
 * index; bad indexes throw.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel

class MainScreenKeyAt(
    private val key: (Int, ProductResponseModel) -> Any?,
    private val items: List<ProductResponseModel>
    ) : (Int) -> Any? {
        override fun invoke(index: Int): Any? {
            return key.invoke(index, items[index])
        }
}
