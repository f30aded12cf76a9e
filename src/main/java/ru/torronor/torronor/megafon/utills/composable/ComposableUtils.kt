/*
 * Shared Compose helpers: fixed-size spacers, click modifiers with and without ripple feedback, an
 * image that shows a spinner while Coil loads it, and small extensions over snapshot lists, state
 * and Resource values. The helpers do not share state, and each composable keeps its own
 * remembered state at its call site.
 */
package ru.torronor.torronor.megafon.utills.composable

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.ripple
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.Resource

@Composable
fun HorizontalSpacer(width: Dp = 16.dp) {
    Spacer(modifier = Modifier.width(width))
}

@Composable
fun VerticalSpacer(height: Dp = 16.dp) {
    Spacer(modifier = Modifier.height(height))
}

@Composable
fun Modifier.animateClick(onClick: () -> Unit): Modifier {
    return clickable(
        indication = ripple(),
        interactionSource = remember { MutableInteractionSource() },
        onClick = onClick
    )
}

@Composable
fun Modifier.withoutAnimateClick(onClick: () -> Unit): Modifier {
    return clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick = onClick
    )
}

fun <T> SnapshotStateList<T>.replace(newList: List<T>) {
    // The whole content is swapped, so [1, 2] replaced by [3] becomes [3], and an empty newList
    // leaves the list empty.
    if (isNotEmpty()) clear()
    addAll(newList)
}

@Composable
fun Image(
    modifier: Modifier = Modifier,
    url: String,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    progressStrokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
) {
    // The flag starts false, so the spinner appears only once onLoading fires, and either success
    // or error hides it again.
    var isLoading by remember { mutableStateOf(false) }

    Box {
        AsyncImage(
            model = url,
            contentDescription = contentDescription,
            modifier = modifier,
            onLoading = { isLoading = true },
            onSuccess = { isLoading = false },
            onError = { isLoading = false },
            contentScale = contentScale
        )
        if (isLoading) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(2.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    color = colorResource(id = R.color.disabled_icon),
                    strokeWidth = progressStrokeWidth,
                    strokeCap = StrokeCap.Round
                )
            }
        }
    }
}

/**
 * Only the static type changes, so writes through the original MutableState still show to readers
 * of the returned State.
 */
fun<T> MutableState<T>.asState() : State<T> = this

fun <T> Resource<T>.onGetSuccessResult(
    result: Resource<T>,
    onResult: (Resource<T>) -> Unit
) {
    // onResult always receives the receiver, never result. It fires when result is not Success, or
    // when both are Success. Example: receiver Error and result Success gives no call.
    if (result !is Resource.Success) onResult(this)
    else if (this is Resource.Success) {
        onResult(this)
    }
}

// Picks the dark colour when the night mode is active, otherwise the light one
fun Context.getColorByTheme(
    light: Color,
    dark: Color
): Color {
    // Masking keeps only the night bits of uiMode, so both "not night" and "undefined" fall
    // through to the light colour.
    return when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
        Configuration.UI_MODE_NIGHT_YES -> dark
        else -> light
    }
}
