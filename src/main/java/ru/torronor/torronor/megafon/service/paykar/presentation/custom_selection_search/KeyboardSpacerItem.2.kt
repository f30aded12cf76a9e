package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp

import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

internal class KeyboardSpacerItem(
    private val keyboardHeight: State<Int>
) {
    // Leaves room under the list for the on-screen keyboard
    @Composable
    operator fun LazyItemScope.invoke() {
        // Reading the State here recomposes the spacer when the height changes; the Int is taken
        // directly as dp.
        VerticalSpacer(
            keyboardHeight.value.dp
        )
    }
}
