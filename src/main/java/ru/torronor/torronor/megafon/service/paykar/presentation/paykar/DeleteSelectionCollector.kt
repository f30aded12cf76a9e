/*
 * Collects the results of deleting a selection: every resource is stored in
 * _deleteSelectionResult, and a success carrying new_selection_text also replaces the recommended
 * selection name.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.delete_selection.PaykarDeleteSelectionResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class DeleteSelectionCollector(
    private val viewModel: PaykarViewModel,
) : FlowCollector<Resource<DataResponse<PaykarDeleteSelectionResponse>>> {
    override suspend fun emit(value: Resource<DataResponse<PaykarDeleteSelectionResponse>>) {
        viewModel._deleteSelectionResult.value = value

        if (value is Resource.Success) {
            // A success without new_selection_text leaves the current recommended name as it is.
            value.data?.data?.new_selection_text?.let { selectionName ->
                viewModel.recommendedSelectionName.value = selectionName
            }
        }
    }
}
