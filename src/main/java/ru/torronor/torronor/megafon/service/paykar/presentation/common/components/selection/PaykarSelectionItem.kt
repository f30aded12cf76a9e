/*
 * Renders a single item with a plus icon inside DashedBorderBox and passes onCreateSelectionClick
 * as its onClick. It takes no index, so it is one fixed item rather than one per list entry.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

class PaykarSelectionItem(
    val onCreateSelectionClick: () -> Unit
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) = DashedBorderBox(
        onClick = onCreateSelectionClick
    ) {
        // contentDescription is null, so the icon has no accessibility label of its own.
        Icon(imageVector = Icons.Default.Add, contentDescription = null)
    }
}
