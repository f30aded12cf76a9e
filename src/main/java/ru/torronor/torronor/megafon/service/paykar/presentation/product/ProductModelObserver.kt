/*
 * Hands each non-null product model to the fragment's setupUI; a null product, as set when a load
 * carries no data, changes nothing on screen.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

// Класс, который наблюдает за моделью продукта
class ProductModelObserver(
    private val fragment: PaykarProductFragment
) {
    suspend operator fun invoke(product: PaykarProductModel?) {
        product?.let { fragment.setupUI(it) }
    }
}
