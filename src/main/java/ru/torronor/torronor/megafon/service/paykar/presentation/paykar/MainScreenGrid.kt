/*
 * Fills a lazy grid with nine rounded, shimmering square placeholders whose side is computed from
 * the current screen width; the class is itself a function over LazyGridScope, so it can be passed
 * directly as a grid's content.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.torronor.torronor.megafon.utills.composable.components.shimmer.shimmerEffect

internal class MainScreenGrid(
    private val configuration: Configuration
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        val maxWidth = configuration.screenWidthDp.dp
        // Takes 16dp off each edge and splits the rest into three columns, e.g. a 360dp screen
        // gives (360 - 32) / 3 ≈ 109.3dp per square.
        val itemsSize = (maxWidth - 16.dp * 2) / 3

        grid.items(9) {
            Box(modifier = Modifier
                .size(itemsSize)
                .clip(RoundedCornerShape(16.dp))
                .shimmerEffect())
        }
    }
}
