/*
 * When the flag is true, shows the snackbar for three seconds, then deletes the selection through
 * the view model and resets the pending selection and the flag; false does nothing.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import android.util.Log
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay

internal suspend fun PaykarCustomSelectionsListFragment.notifySelectionDeleted(
    isDeleted: Boolean,
    snackbar: Snackbar
) {
    Log.e("TAG", "isSelectionDeleted: $isDeleted")
    if (isDeleted) {
        snackbar.show()
        // The delay suspends rather than blocks, so if the calling coroutine is cancelled during
        // the wait, the steps below do not run.
        delay(3_000)
        snackbar.dismiss()

        paykarViewModel.deleteSelection()
        paykarViewModel.deleteSelection.value = null
        paykarViewModel.isSelectionDeleted.value = false
    }
}
