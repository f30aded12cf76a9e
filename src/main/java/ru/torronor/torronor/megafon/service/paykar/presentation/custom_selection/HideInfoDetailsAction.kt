/*
 * Hides the info details panel by setting its shared state to false.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.runtime.MutableState

class HideInfoDetailsAction(
    private val isInfoDetailsShow: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isInfoDetailsShow.value = false
    }
}
