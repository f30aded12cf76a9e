/*
 * Used by removeProductFromSelectionWithoutLoading; every emitted value goes into the same removal
 * state as the guarded collector, so results of both calls overwrite each other.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class RemoveProductFromSelectionWithoutLoadingCollector(
    private val viewModel : PaykarCustomSelectionViewModel
) : FlowCollector<Resource<DataResponse<SelectionResponse>>>{
    override suspend fun emit(value: Resource<DataResponse<SelectionResponse>>) {
        // Any Loading written here blocks removeProductFromSelection until a later value replaces
        // it.
        viewModel._removeSelectionResult.value = value
    }

}
