/*
 * Renders the related-products section of the product screen from each emitted resource. The
 * divider and bottom space follow whether any products exist. A successful non-empty result fills
 * the adapter, the title and the container, and loading hides the container. Other states leave
 * the container as it was.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import android.view.View

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class RelatedProductsCollector(
    private val fragment: PaykarProductFragment
) : FlowCollector<Resource<DataResponse<PaykarProductCatalogResponseModel>>> {

    override suspend fun emit(resource: Resource<DataResponse<PaykarProductCatalogResponseModel>>) {
        // Both are shown only when the nested product list is non-null and non-empty; a null
        // anywhere in the chain counts as empty, whatever the resource state.
        fragment.binding.descriptionsDivider.visibility = if (resource.data?.data?.products?.isNotEmpty() == true) View.VISIBLE else View.GONE
        fragment.binding.bottomSpace.visibility = if (resource.data?.data?.products?.isNotEmpty() == true) View.VISIBLE else View.GONE

        when (resource) {
            is Resource.Success -> {
                // Products are converted to the adapter's local model through the shared view
                // model. An empty converted list leaves the list, title and container untouched,
                // so a container hidden during loading stays hidden.
                resource.data?.let { data ->
                    data.data?.let { catalogData ->
                        val productListModel = fragment.paykarViewModel.convertResponseToLocalModel(catalogData.products)
                        if (productListModel.isNotEmpty()) {
                            fragment.productListAdapter.submitList(productListModel)
                            fragment.binding.relatedTitle.text = catalogData.title
                            fragment.binding.relatedContainer.visibility = View.VISIBLE
                        }
                    }
                }
            }
            is Resource.Loading -> {
                // The container stays hidden until a later success with products shows it again.
                fragment.binding.relatedContainer.visibility = View.GONE
            }
            else -> { /* Do nothing */ }
        }
    }
}
