/*
 * Function object that reads the product at the given index, throwing when the index is out of
 * range, and always returns null.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel

class MainScreenItemAt(private val items: List<ProductResponseModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
