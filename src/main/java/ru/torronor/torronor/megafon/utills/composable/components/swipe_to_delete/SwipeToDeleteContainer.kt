/*
 * Wraps a row in a Material 3 SwipeToDismissBox that accepts only an end-to-start swipe. When that
 * swipe is confirmed, the item is deleted and the box stays dismissed. Any other target is
 * refused, so the row springs back. A red background with a white delete icon at the end shows
 * beneath the row while swiping.
 */
package ru.torronor.torronor.megafon.utills.composable.components.swipe_to_delete

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.torronor.torronor.megafon.R

/** A row that deletes [item] through [onDelete] when swiped from the end to the start. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> SwipeToDeleteContainer(
    item: T,
    onDelete: (T) -> Unit,
    content: @Composable (T) -> Unit,
) {
    val state = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) {
                // Deletion runs as the box confirms the new value, not after its animation ends.
                onDelete(item)
                true
            } else false
        }
    )
    SwipeToDismissBox(
        state = state,
        enableDismissFromStartToEnd = false,
        backgroundContent = {
            Box(
                modifier = Modifier.fillMaxSize().background(Color(0xFFEB5A40)).padding(horizontal = 16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The icon is decorative, so it has no content description.
                Icon(painterResource(R.drawable.ic_delete), contentDescription = null, tint = Color.White)
            }
        },
    ) {
        content(item)
    }
}
