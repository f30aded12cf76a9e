/*
 * A modifier that paints an animated diagonal gradient as its background. composed gives each use
 * its own infinite transition.
 */
package ru.torronor.torronor.megafon.utills.composable.components.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A grey placeholder with a light band running across it while content loads. */
fun Modifier.shimmerEffect(): Modifier = composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The offset moves from -1000 to 1000 px over 1200 ms, then jumps back to -1000 and repeats.
    val offset = transition.animateFloat(
        initialValue = -1000f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1200), RepeatMode.Restart),
        label = "shimmer_offset",
    )
    // The gradient runs from (offset, 0) to (offset + 600, 300). At offset 0 the light middle
    // colour falls at (300, 150), and outside that span the grey edge colour is clamped.
    background(
        Brush.linearGradient(
            colors = listOf(Color(0xFFD9D9D9), Color(0xFFF2F2F2), Color(0xFFD9D9D9)),
            start = Offset(offset.value, 0f),
            end = Offset(offset.value + 600f, 300f),
        )
    )
}
