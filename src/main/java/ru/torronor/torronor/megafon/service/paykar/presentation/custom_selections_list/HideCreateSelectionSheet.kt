/*
 * Sets the shared visibility state to false, which hides the create-selection sheet; calling it
 * again changes nothing.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.compose.runtime.MutableState

internal class HideCreateSelectionSheet(
    private val state: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        state.value = false
    }
}
