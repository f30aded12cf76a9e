/*
 * A callback object that closes the rename bottom sheet by setting the shared visibility state to
 * false.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.runtime.MutableState

internal class RenameBottomSheetDismiss(
    private val isRenameBottomSheetShow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isRenameBottomSheetShow.value = false
    }
}
