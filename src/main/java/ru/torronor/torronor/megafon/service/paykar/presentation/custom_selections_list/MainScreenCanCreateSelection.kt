/*
 * Sets isCanCreateSelection to whether fewer custom selections exist than the server-reported
 * maximum_selection_count.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.compose.runtime.MutableState

@Suppress("FunctionName")
private fun MainScreenCanCreateSelection(
    isCanCreateSelection: MutableState<Boolean>,
    fragment: PaykarCustomSelectionsListFragment
) {
    isCanCreateSelection.value =
        fragment.paykarViewModel.mainResult.value.data?.data?.selections?.maximum_selection_count?.let {
            // For example, 3 selections with a maximum of 5 gives true, and 5 gives false. If any
            // link in the chain is null, the result defaults to true.
            fragment.paykarViewModel.customSelections.size < it
        } ?: true
}
