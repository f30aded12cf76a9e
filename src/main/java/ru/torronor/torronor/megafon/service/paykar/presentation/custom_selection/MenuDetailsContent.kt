/*
 * Builds the body of a dropdown menu with a rename item and a delete item, each forwarding its
 * click to the callback passed in.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal fun menuDetailsContent(
    onRenameClick: () -> Unit,
    onDeleteClick: () -> Unit
): @Composable (ColumnScope.() -> Unit) = {
    DropdownMenuItem(
        text = RenameMenuText,
        onClick = onRenameClick,
        leadingIcon = RenameMenuIcon,
    )
    val onDeleteItemClick = remember(onDeleteClick) {
        { onDeleteClick() }
    }
    DropdownMenuItem(
        text = DeleteMenuText,
        onClick = onDeleteItemClick,
        leadingIcon = DeleteMenuIcon,
    )
}
