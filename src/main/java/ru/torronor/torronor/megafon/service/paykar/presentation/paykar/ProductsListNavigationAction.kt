/*
 * A no-argument function object. When invoked, it launches a coroutine in the stored scope that
 * runs ProductsListNavigationJob with the stored catalog, fragment and products.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

class ProductsListNavigationAction(private val scope: CoroutineScope,
                                   private val data: PaykarProductCatalogResponseModel,
                                   private val fragment: PaykarFragment,
                                   private val products: List<PaykarProductModel>) : () -> Unit {
    override fun invoke() {
        // invoke returns at once. Navigation happens later, and only if the scope is still active.
        scope.launch {
            ProductsListNavigationJob(data, fragment, products).run()
        }
    }
}
