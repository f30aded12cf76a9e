/*
 * Handles bottom sheet state changes: on Hidden it hides the software keyboard if a controller
 * exists, and it returns true for every value, so no change is ever rejected.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.compose.material3.SheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class SheetStateChangeHandler(
    private val keyboardController: SoftwareKeyboardController?
) : (SheetValue) -> Boolean {

    override fun invoke(sheetValue: SheetValue): Boolean {
        when (sheetValue) {
            SheetValue.Hidden -> {
                keyboardController?.hide()
            }

            else -> Unit
        }

        return true
    }
}
