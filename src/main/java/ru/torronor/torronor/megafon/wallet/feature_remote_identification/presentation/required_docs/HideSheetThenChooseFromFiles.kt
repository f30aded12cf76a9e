/*
 * Runs the file-picking step in a fixed order: hide the sheet, report dismissal, then ask for
 * files.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal class HideSheetThenChooseFromFiles(
    private val state: SheetState,
    private val onDismissRequest: () -> Unit,
    private val onChooseFromFiles: () -> Unit
) {
    suspend fun hideAndChooseFromFiles() {
        // Suspends until the hide finishes; if it throws, neither callback runs.
        state.hide()
        onDismissRequest()
        onChooseFromFiles()
    }
}
