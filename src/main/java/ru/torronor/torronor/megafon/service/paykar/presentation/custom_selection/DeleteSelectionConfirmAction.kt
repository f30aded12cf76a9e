/*
 * Confirms deletion of the current selection. It removes the selection from the shared list but
 * keeps it, with its position, as a pending deletion. It then raises the deleted flag and returns
 * to the previous screen.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.navigation.fragment.findNavController

class DeleteSelectionConfirmAction(
    private val fragment: PaykarCustomSelectionFragment
) : Function0<Unit> {
    override fun invoke() {
        // Commit a previously pending deletion before scheduling a new one
        if (fragment.paykarViewModel.deleteSelection.value != null) {
            fragment.paykarViewModel.deleteSelection()
            fragment.paykarViewModel.isSelectionDeleted.value = false
        }

        // indexOfFirst gives -1 when no selection has this id. In that case nothing is stored or
        // removed, but the flag and the navigation still run.
        val index = fragment.paykarViewModel.customSelections.indexOfFirst {
            it.selection_id == fragment.args.selectionId
        }
        if (index != -1) {
            // The position and the item are saved before removeAt, so the pending entry records
            // where the item sat.
            fragment.paykarViewModel.deleteSelection.value =
                Pair(
                    index, fragment.paykarViewModel.customSelections[index]
                )
            fragment.paykarViewModel.customSelections.removeAt(index)
        }
        fragment.paykarViewModel.isSelectionDeleted.value = true
        fragment.findNavController().popBackStack()
    }
}
