/*
 * Feeds the view model's basket products flow to a BasketProductsLatestCollector bound to the
 * fragment.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel

class BasketProductsCollector(
    private val model: PaykarViewModel,
    private val fragment: PaykarProductFragment
) {
    /**
     * Suspends in the caller's coroutine; collectLatest cancels handling of a value once a newer
     * one arrives.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        model.paykarBasketProducts.collectLatest(
            BasketProductsLatestCollector(fragment)
        )
    }
}
