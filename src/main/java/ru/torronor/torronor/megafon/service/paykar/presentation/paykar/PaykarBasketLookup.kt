/*
 * Looks up one product's entry in the view model's basket.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.flow.first

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

class PaykarBasketLookup(
    private val model: PaykarViewModel,
    private val product: PaykarProductModel
) {

    /**
     * Suspends only for the flow's first emission and returns null if no entry has the product's
     * id.
     */
    suspend fun find(): PaykarBasketEntity? =
        model.paykarBasketProducts.first().find {
            it.id == product.id
        }
}
