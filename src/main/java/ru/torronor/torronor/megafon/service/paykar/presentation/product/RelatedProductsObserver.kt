/*
 * Feeds the product view model's related-products flow into a RelatedProductsCollector bound to
 * the fragment.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import kotlinx.coroutines.CoroutineScope

class RelatedProductsObserver(
    private val fragment: PaykarProductFragment
) {
    /**
     * Suspends the caller until the flow completes or the coroutine is cancelled.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.productViewModel.relatedProducts.collect(
            RelatedProductsCollector(fragment)
        )
    }
}
