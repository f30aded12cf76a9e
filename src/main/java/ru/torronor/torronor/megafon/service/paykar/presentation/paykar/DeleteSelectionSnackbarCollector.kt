/*
 * A false value does nothing. A true value shows the snackbar for three seconds, has the view
 * model delete the selection, and then clears deleteSelection and isSelectionDeleted.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import android.util.Log
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay

class DeleteSelectionSnackbarCollector(private val snackbar: Snackbar, private val fragment: PaykarFragment) {
    suspend fun collect(value: Boolean) {
        if (!value) return

        snackbar.show()
        Log.e("TAG", "observers: selection = ${fragment.paykarViewModel.deleteSelection.value}", )
        // If the collecting coroutine is cancelled during this wait, the dismissal, the deletion
        // and the resets below do not run.
        delay(3000)
        snackbar.dismiss()

        fragment.paykarViewModel.deleteSelection()

        fragment.paykarViewModel.deleteSelection.value = null
        fragment.paykarViewModel.isSelectionDeleted.value = false
    }
}
