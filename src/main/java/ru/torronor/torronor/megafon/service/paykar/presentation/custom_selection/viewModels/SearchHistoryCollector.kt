/*
 * Receives the search-history request's results, publishes each one to the view model's state, and
 * on success refills the search-history list the screen shows.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.replace
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class SearchHistoryCollector(
    private val viewModel: PaykarCustomSelectionViewModel
) : FlowCollector<Resource<DataResponse<PaykarProductCatalogResponseModel>>> {
    override suspend fun emit(value: Resource<DataResponse<PaykarProductCatalogResponseModel>>) {
        // Set before the branch, so every value, including Loading and Error, reaches the screen
        // even when the list is left unchanged.
        viewModel._searchHistoryResult.value = value
        when (value) {
            is Resource.Error -> Unit
            is Resource.Inactive -> Unit
            is Resource.Loading -> Unit

            is Resource.Success -> {
                // A Success with no data or no products hands an empty list to replace, unlike
                // SelectionProductsCollector, which keeps its old list in that case.
                viewModel.searchHistories.replace(
                    value.data?.data?.products ?: emptyList()
                )
            }
        }
    }
}
