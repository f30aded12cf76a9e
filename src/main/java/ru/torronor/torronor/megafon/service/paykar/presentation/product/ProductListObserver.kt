/*
 * On each basket list emission, runs the adapter's current list through the view model's
 * updateList and submits the result back to the adapter.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity

// Класс, который наблюдает за списком сущностей корзины
class ProductListObserver(
    private val fragment: PaykarProductFragment
) {
    suspend operator fun invoke(paykarBasketEntity: List<PaykarBasketEntity>) {
        fragment.productListAdapter.submitList(fragment.paykarViewModel.updateList(fragment.productListAdapter.currentList))
    }
}
