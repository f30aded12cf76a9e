/*
 * Mirrors each emission of the rename request into the view model's rename state, which keeps the
 * last value until resetRenameResult returns it to Inactive.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class RenameSelectionCollector(
    private val viewModel : PaykarCustomSelectionViewModel
) : FlowCollector<Resource<DataResponse<ItemResponse>>>{
    override suspend fun emit(value: Resource<DataResponse<ItemResponse>>) {
        viewModel._renameSelectionResult.value = value
    }

}
