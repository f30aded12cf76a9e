/*
 * Handles the minus click by passing the product, with false, to actionWithLocalProduct.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

internal suspend fun PaykarFragment.onClickMinus(model: PaykarProductModel) {
    paykarViewModel.actionWithLocalProduct(model, false)
}
