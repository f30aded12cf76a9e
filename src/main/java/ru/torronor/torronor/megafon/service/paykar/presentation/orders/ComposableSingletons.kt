package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

/**
 * Holder of the cached composable lambdas used by the orders list.
 */
object `ComposableSingletons$PaykarOrdersFragmentKt` {
    /**
     * Shared 32 dp gap used as a list item; one instance serves every composition.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        VerticalSpacer(32.dp)
    }
}
