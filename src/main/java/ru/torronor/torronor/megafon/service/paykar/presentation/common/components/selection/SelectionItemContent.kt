/*
 * Renders the Selection at the given index with SelectionComponent, then places a HorizontalSpacer
 * after it.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Selection
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer

class SelectionItemContent(
    val items: List<Selection>,
    val onClick: (Selection) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val selection = items[index]
        // onClick is forwarded as is, so no adapter lambda or remember call is needed here.
        SelectionComponent(selection, onClick)

        HorizontalSpacer()
    }
}
