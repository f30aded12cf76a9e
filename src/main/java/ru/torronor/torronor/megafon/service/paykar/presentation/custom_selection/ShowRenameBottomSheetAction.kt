/*
 * Opens the rename bottom sheet and closes the info details panel in one step, setting both shared
 * states.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.runtime.MutableState

class ShowRenameBottomSheetAction(
    private val isRenameBottomSheetShow: MutableState<Boolean>,
    private val isInfoDetailsShow: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isRenameBottomSheetShow.value = true
        isInfoDetailsShow.value = false
    }
}
