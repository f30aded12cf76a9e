/*
 * Adapts the "take photo" sheet click into a () -> Unit suitable as onClick, mirroring the
 * file-choosing action.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
internal class TakePhotoAction(
    private val scope: CoroutineScope,
    private val state: SheetState,
    private val onDismissRequest: () -> Unit,
    private val onTakePhoto: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each call launches a separate coroutine, since hiding the sheet suspends and onClick
        // cannot.
        scope.launch {
            HideSheetThenTakePhoto(
                state = state,
                onDismissRequest = onDismissRequest,
                onTakePhoto = onTakePhoto
            ).hideAndTakePhoto()
        }
    }
}
