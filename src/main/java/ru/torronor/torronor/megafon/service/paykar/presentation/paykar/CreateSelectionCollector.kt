/*
 * Collects the results of creating a selection: each emitted resource, whatever its state, is
 * first stored in _createSelectionResult, and only a success updates the view model's selection
 * list and suggested name.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class CreateSelectionCollector(
    private val viewModel: PaykarViewModel,
) : FlowCollector<Resource<DataResponse<SelectionResponse>>> {
    override suspend fun emit(value: Resource<DataResponse<SelectionResponse>>) {
        viewModel._createSelectionResult.value = value

        // Safe calls skip any missing part, so a partial success updates only the fields it
        // carries.
        if (value is Resource.Success) {
            // The new selection goes to the top of the list
            value.data?.data?.selection?.let {
                viewModel.customSelections.add(0, it)
            }

            value.data?.data?.new_selection_text?.let {
                viewModel.recommendedSelectionName.value = it
            }
        }
    }
}
