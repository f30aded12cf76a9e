/*
 * Defines two reusable composable lambdas, run as lazy list items, that each insert vertical
 * spacing.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(32.dp)
}

/**
 * Same scope as the one above but nearly double the gap.
 */
internal val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
    VerticalSpacer(60.dp)
}
