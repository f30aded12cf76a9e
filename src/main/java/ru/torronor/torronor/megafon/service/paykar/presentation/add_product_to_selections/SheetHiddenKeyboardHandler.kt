/*
 * Sheet state-change check that hides the software keyboard, when a controller exists, as the
 * sheet becomes Hidden, and does nothing for the other two states.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController

@ExperimentalMaterial3Api
private class SheetHiddenKeyboardHandler(
    private val keyboardController: SoftwareKeyboardController?
) : (SheetValue) -> Boolean {
    override fun invoke(sheetValue: SheetValue): Boolean {
        when (sheetValue) {
            SheetValue.Hidden -> keyboardController?.hide()
            SheetValue.PartiallyExpanded -> Unit
            SheetValue.Expanded -> Unit
        }
        // Every state change is accepted.
        return true
    }
}
