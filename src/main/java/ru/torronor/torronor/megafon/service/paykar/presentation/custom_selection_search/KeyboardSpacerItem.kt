/*
 * Renders a vertical spacer as a lazy list item, with its height taken from the keyboard height
 * state.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

internal class KeyboardSpacerItem(
    private val keyboardHeight: State<Int>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The Int is used directly as dp, so a value of 300 gives a 300.dp spacer. Reading the
        // state here makes the spacer recompose when the height changes.
        VerticalSpacer(
            this@KeyboardSpacerItem.keyboardHeight.value.dp,
        )
    }

    // Leaves room under the list for the on-screen keyboard
    @Composable
    operator fun LazyItemScope.invoke() {
        Content()
    }
}
