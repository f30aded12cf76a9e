/*
 * Shows Compose content in a dialog that animates in on first composition and animates out before
 * the caller is told to close it. A visibility flag drives AnimatedVisibility. A dismissal,
 * whether from the dialog itself or from the content through the helper, clears the flag, waits
 * ANIMATION_TIME and only then calls onDismissRequest. The caller must therefore keep the dialog
 * in composition until that call.
 */
package ru.torronor.torronor.megafon.utills.composable.components.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * In milliseconds; the dismiss path waits this long for the exit animation before the caller
 * removes the dialog.
 */
private const val ANIMATION_TIME = 300L

/** Lets the dialog's content close it with the exit animation. */
class AnimatedTransitionDialogHelper(
    private val coroutineScope: CoroutineScope,
    private val onDismissFlow: () -> Unit,
) {
    fun triggerAnimatedDismiss() {
        coroutineScope.launch {
            // onDismissFlow receives the dialog's dismiss lambda, which launches its own
            // coroutine, so it returns at once.
            onDismissFlow()
            delay(ANIMATION_TIME)
        }
    }
}

/** A full-width dialog whose content slides in at [contentAlignment] and slides out on dismissal. */
@Composable
fun AnimatedTransitionDialog(
    onDismissRequest: () -> Unit,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable (AnimatedTransitionDialogHelper) -> Unit,
) {
    val scope = rememberCoroutineScope()
    var visible by remember { mutableStateOf(false) }
    // visible starts false and flips after the first composition, so AnimatedVisibility sees a
    // change and plays the enter animation.
    LaunchedEffect(Unit) { visible = true }
    val dismiss: () -> Unit = {
        scope.launch {
            visible = false
            delay(ANIMATION_TIME)
            onDismissRequest()
        }
    }
    Dialog(onDismissRequest = dismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = contentAlignment) {
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically { it } + fadeIn(),
                exit = slideOutVertically { it } + fadeOut(),
            ) {
                content(AnimatedTransitionDialogHelper(scope) { dismiss() })
            }
        }
    }
}
