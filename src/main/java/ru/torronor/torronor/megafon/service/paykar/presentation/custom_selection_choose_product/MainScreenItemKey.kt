/*
 * Key function for lazy list items that ignores the index and keys each product by its id.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel

internal object MainScreenItemKey : (Int, ProductResponseModel) -> Any? {
    override fun invoke(index: Int, item: ProductResponseModel): Any = item.id
}
