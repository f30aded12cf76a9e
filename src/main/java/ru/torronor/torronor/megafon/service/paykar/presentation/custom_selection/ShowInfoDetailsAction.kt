/*
 * Shows the info details panel by setting its shared state to true.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.runtime.MutableState

class ShowInfoDetailsAction(
    private val isInfoDetailsShow: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        isInfoDetailsShow.value = true
    }
}
