/*
 * Renders one CustomSelection from items at the given index, then places a HorizontalSpacer after
 * it. The caller's handler takes an id and a title, while CustomSelectionComponent is given a
 * function of a CustomSelection. An adapter lambda bridges the two by passing on the clicked
 * entry's selection_id and title.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer

class CustomSelectionItemContent(
    val items: List<CustomSelection>,
    val onCustomSelectionClick: (Int, String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; an out-of-range index throws instead of rendering
        // nothing.
        val selection = items[index]
        // The click callback is recreated only when the handler changes
        val onClick = remember(onCustomSelectionClick) {
            { clicked: CustomSelection ->
                onCustomSelectionClick(clicked.selection_id, clicked.title)
            }
        }
        CustomSelectionComponent(selection, onClick)
        HorizontalSpacer()
    }
}
