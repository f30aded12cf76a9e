/*
 * Draws one custom selection row of a lazy list, found by index, followed by a spacer. Tapping the
 * row navigates to the selection nav graph with the selection's id and title. A long press
 * vibrates the device and shows a confirm dialog. Confirming removes the item from the view
 * model's customSelections list and records the removed index and item in deleteSelection, with
 * isSelectionDeleted set to true. That pair stays pending until a later confirmation, which first
 * calls deleteSelection() on it.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import android.util.Log

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.vibrateDevice

private class CustomSelectionItems(
    private val items: List<CustomSelection>,
    private val fragment: PaykarCustomSelectionsListFragment
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items, or this lookup throws.
        val selection = items[index]
        fragment.SelectionItem(
            selection = selection,
            onClick = {
                fragment.findNavController()
                    .navigate(
                        PaykarCustomSelectionsListFragmentDirections
                            .actionPaykarCustomSelectionsListFragmentToPaykarSelectionNavGraph(
                                selection.selection_id,
                                selection.title
                            )
                    )
            },
            onLongClick = {
                fragment.requireContext().vibrateDevice()
                fragment.showConfirmDialog(
                    R.id.paykarCustomSelectionsListFragment,
                    title = fragment.getString(R.string.delete_selection_title),
                    description = fragment.getString(R.string.delete_selection_description),
                    positiveCallback = {
                        // Commit a previously pending deletion before starting a new one
                        fragment.paykarViewModel.deleteSelection.value?.let {
                            fragment.paykarViewModel.deleteSelection()
                            // The flag drops to false here and is set to true again below if a new
                            // removal happens.
                            fragment.paykarViewModel.isSelectionDeleted.value = false
                        }
                        val index = fragment.paykarViewModel.customSelections.indexOfFirst { tempSelection ->
                            tempSelection.selection_id == selection.selection_id
                        }
                        if (index != -1) {
                            // The position is found by selection_id rather than reused from the
                            // row index, since the list may have shifted. For example,
                            // long-pressing B in [A, B, C] removes it and stores Pair(1, B). If
                            // the item is already gone (index -1), nothing is removed or recorded.
                            fragment.paykarViewModel.customSelections.removeAt(index)
                            // The stored index is the position before removal, so inserting the
                            // item back at that index would restore the original order.
                            fragment.paykarViewModel.deleteSelection.value = Pair(index, selection)
                            fragment.paykarViewModel.isSelectionDeleted.value = true
                        }
                        Log.e("TAG", "MainScreen: onLongClick", )
                    }
                )
            }
        )
        // A spacer follows every row, including the last.
        VerticalSpacer()
    }
}
