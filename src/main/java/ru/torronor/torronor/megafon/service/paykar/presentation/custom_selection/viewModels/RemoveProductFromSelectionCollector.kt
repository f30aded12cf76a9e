/*
 * Copies each removal result into the view model's shared removal state, which
 * removeProductFromSelection checks so that it skips calls while that state holds Loading.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class RemoveProductFromSelectionCollector(
    private val viewModel : PaykarCustomSelectionViewModel
) : FlowCollector<Resource<DataResponse<SelectionResponse>>>{
    override suspend fun emit(value: Resource<DataResponse<SelectionResponse>>) {
        // Replaces the previous value, which stays until resetRemoveProductResult clears it or
        // another removal writes over it.
        viewModel._removeSelectionResult.value = value
    }

}
