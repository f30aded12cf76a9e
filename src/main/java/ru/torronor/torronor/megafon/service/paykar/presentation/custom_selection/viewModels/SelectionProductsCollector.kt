/*
 * Publishes each selection-products result to the view model. On a Success that carries products,
 * it converts them with toCustomSelectionItem and refills the selection list.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products.PaykarSelectionProductsResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.replace
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class SelectionProductsCollector(
    private val viewModel : PaykarCustomSelectionViewModel
) : FlowCollector<Resource<DataResponse<PaykarSelectionProductsResponse>>>{
    override suspend fun emit(value: Resource<DataResponse<PaykarSelectionProductsResponse>>) {
        viewModel._selectionProductsResult.value = value
        // The null chain runs first, so a Success whose data or product list is null keeps the old
        // list, and the when then limits the refill to Success.
        value.data?.data?.products?.let{
            when(value){
                is Resource.Error -> Unit
                is Resource.Inactive -> Unit
                is Resource.Loading -> Unit
                is Resource.Success -> {
                    // For example, three products in the response become three items, with map
                    // keeping their order, and replace receives them in place of the previous
                    // contents.
                    viewModel.selectionProducts.replace(
                        it.map { product ->
                            product.toCustomSelectionItem()
                        }
                    )
                }
            }
        }

    }
}
