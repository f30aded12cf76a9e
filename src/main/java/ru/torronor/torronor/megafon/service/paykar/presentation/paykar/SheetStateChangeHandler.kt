/*
 * Hides the soft keyboard when a bottom sheet moves to Hidden and returns true for every value, so
 * no sheet state change is refused. With a null controller, nothing is hidden.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.ui.platform.SoftwareKeyboardController

class SheetStateChangeHandler(
    private val controller: SoftwareKeyboardController?
) {
    @OptIn(ExperimentalMaterial3Api::class)
    operator fun invoke(it: SheetValue): Boolean {
        when(it){
            SheetValue.Hidden -> { controller?.hide() }
            else -> {}
        }
        return true
    }
}
