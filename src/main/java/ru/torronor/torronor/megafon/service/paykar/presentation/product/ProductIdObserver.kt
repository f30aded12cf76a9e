/*
 * Collects the basket entry for the fragment's product id into BasketEntityObserver, dropping an
 * unfinished update when a newer entry arrives; with no id, observe returns at once.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import kotlinx.coroutines.flow.collectLatest
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel

// Класс, который наблюдает за идентификатором продукта
class ProductIdObserver(
    private val fragment: PaykarProductFragment,
    private val viewModel: PaykarViewModel
) {
    suspend fun observe() {
        fragment.productId?.let { viewModel.getProductFromBasketById(it).collectLatest(
            BasketEntityObserver(fragment)::invoke) }
    }
}
