/*
 * Callback that closes the create-selection sheet by setting the visibility state it was given to
 * false.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.compose.runtime.MutableState

private class HideCreateSheetAction(
    private val isCreateSelectionSheetShow: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isCreateSelectionSheetShow.value = false
    }
}
