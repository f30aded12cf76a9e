/*
 * Runs the photo step in the same order as the file variant: hide the sheet, report dismissal,
 * then take a photo.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetThenTakePhoto(
    private val state: SheetState,
    private val onDismissRequest: () -> Unit,
    private val onTakePhoto: () -> Unit
) {
    suspend fun hideAndTakePhoto() {
        // Both callbacks wait until this suspending hide returns.
        state.hide()
        onDismissRequest()
        onTakePhoto()
    }
}
