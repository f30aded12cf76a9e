/*
 * Collects the fragment's product flow into ProductModelObserver; collectLatest cancels a
 * still-running handler once a newer product arrives.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import kotlinx.coroutines.flow.collectLatest

// Класс, который наблюдает за потоком продукта
class ProductFlowObserver(
    private val fragment: PaykarProductFragment
) {
    suspend fun observe() {
        fragment.product.collectLatest(ProductModelObserver(fragment)::invoke)
    }
}
