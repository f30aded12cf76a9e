/*
 * Builds a catalog model from the catalog response, swaps its products for the view model's
 * updated version of the given list, and navigates the fragment to the catalog screen titled with
 * the catalog's title.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel

class ProductsListNavigationJob(private val data: PaykarProductCatalogResponseModel,
                                private val fragment: PaykarFragment,
                                private val products: List<PaykarProductModel>) {
    suspend fun run() {
        // Products of the catalog are taken from the already loaded list
        val discount: suspend (List<ProductResponseModel>) -> List<PaykarProductModel> = { products }
        val productCatalog = data.toProductCatalogModel(discount)
        // Whatever product list toProductCatalogModel produced is replaced by this result through
        // copy on the next line.
        val updatedList = fragment.paykarViewModel.updateList(products)
        fragment.navigateToCatalogFragment(productCatalog.copy(products = updatedList), categoryName = data.title)
    }
}
