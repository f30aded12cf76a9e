/*
 * Shows the order's "about" entries as one column with 24dp rounded corners and a background that
 * follows the theme. For each entry it picks an icon URL from the current night-mode bits, then
 * passes that URL, the title, the description and a divider flag to the fragment's OrderInfoItem.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.getColorByTheme

@Composable
internal fun LazyItemScope.AboutOrderColumn(
    context: Context,
    fragment: PaykarAboutOrderFragment
) {
    // Gives getColorByTheme a white light-mode colour and n_system_bg_dark as the dark-mode
    // colour.
    val customBg = getColorByTheme(
        context = context,
        lightMode = colorResource(id = R.color.white),
        darkMode = colorResource(id = R.color.n_system_bg_dark)
    )
    // clip comes before background, so the background is painted inside the rounded shape and not
    // as a square behind it.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(24.dp))
        .background(customBg)

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // If about_order is null, nothing is emitted and the column stays empty.
        fragment.order.about_order?.forEachIndexed { index, aboutOrder ->
            val mode = when (fragment.requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    "https://api-host.example/${aboutOrder.icons.lightMode}"
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    "https://api-host.example/${aboutOrder.icons.darkMode}"
                }
                else -> {
                    ""
                }
            }
            fragment.OrderInfoItem(
                icon = mode,
                title = aboutOrder.title,
                description = aboutOrder.description,
                needDivider = index < fragment.order.about_order!!.lastIndex
            )
        }
    }
}
