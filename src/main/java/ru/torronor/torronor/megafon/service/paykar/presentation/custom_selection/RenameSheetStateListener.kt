/*
 * Reacts to rename bottom sheet state changes: when the new value is Hidden, it hides the software
 * keyboard if a controller exists. It returns true for every value, so no state is ever refused.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.material3.SheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class RenameSheetStateListener(
    private val keyboardController: SoftwareKeyboardController?
) : (SheetValue) -> Boolean {
    override fun invoke(it: SheetValue): Boolean {
        when (it) {
            SheetValue.Hidden -> {
                keyboardController?.hide()
            }

            else -> {}
        }
        return true
    }
}
