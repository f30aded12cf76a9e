/*
 * Reads the fragment's product count from the basket.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import kotlinx.coroutines.flow.first

suspend fun PaykarViewModel.basketAmount(fragment: PaykarProductFragment): Int? {
    // Takes only the first emission; null means the basket has no entry for this product, and
    // productId must be non-null.
    return getProductFromBasketById(fragment.productId!!).first()?.count
}
