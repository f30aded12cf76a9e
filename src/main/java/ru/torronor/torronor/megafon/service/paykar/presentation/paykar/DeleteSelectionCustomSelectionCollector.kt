/*
 * Clears isSelectionDeleted first. It then passes the first and second parts of the pending
 * deleteSelection pair to customSelections.add, and afterwards clears the pending pair.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import android.util.Log
import kotlinx.coroutines.flow.first

class DeleteSelectionCustomSelectionCollector(private val fragment: PaykarFragment, private val viewModel: PaykarViewModel) {
    suspend fun collect() {
        fragment.paykarViewModel.isSelectionDeleted.value = false

        // first() takes one value. If it is null, the add is skipped, but the pending value is
        // still cleared below.
        fragment.paykarViewModel.deleteSelection
            .first()
            .also {
                Log.e("TAG", "observers: deleteSelection = $it", )
            }
            ?.let {
                viewModel
                    .customSelections
                    .add(it.first, it.second)
            }

        fragment.paykarViewModel.deleteSelection.value = null
    }
}
