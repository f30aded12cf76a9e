/*
 * Tells Compose code whether the on-screen keyboard is open.
 */
package ru.torronor.torronor.megafon.utills.composable

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

/** Whether the keyboard is open, as state that follows it. */
@Composable
fun rememberImeState(): State<Boolean> {
    // A bottom keyboard inset above zero pixels means it is open.
    val isImeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // rememberUpdatedState keeps one State object across recompositions.
    return rememberUpdatedState(isImeVisible)
}
