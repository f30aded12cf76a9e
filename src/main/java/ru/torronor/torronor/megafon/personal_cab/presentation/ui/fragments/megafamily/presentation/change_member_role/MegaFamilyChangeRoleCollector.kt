/*
 * Copies each state emitted by the role-change flow into the view model's mutable state, so the
 * newest value replaces the one observers see.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.megafamily.presentation.change_member_role

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class MegaFamilyChangeRoleCollector(
    private val viewModel: MegaFamilyChangeMemberRoleViewModel
) : FlowCollector<Resource<DataResponse<ItemResponse>>> {
    override suspend fun emit(value: Resource<DataResponse<ItemResponse>>) {
        // StateFlow drops a value equal to the current one, so observers see no repeated emission.
        viewModel._changeRoleResult.value = value
    }
}
