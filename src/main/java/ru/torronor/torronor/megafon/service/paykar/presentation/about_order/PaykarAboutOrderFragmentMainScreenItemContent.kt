/*
 * Draws the order-contents card for a lazy list item as a rounded, theme-coloured panel. The card
 * has a title, one row per product in the fragment's order with a thin divider under each row, and
 * a centred footer showing the total price text. All data is read from the fragment's order each
 * time this is composed. The fragment also supplies the ProductItem composable that renders each
 * row.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.getColorByTheme
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular

internal class PaykarAboutOrderFragmentMainScreenItemContent(
    private val context: Context,
    private val fragment: PaykarAboutOrderFragment
) {

    @Composable
    fun invoke(itemScope: LazyItemScope) {
        // The card background is white or the dark system background, depending on the theme
        // resolved from context.
        val colorByTheme = getColorByTheme(
            context = context,
            lightColor = colorResource(id = R.color.white),
            darkColor = colorResource(id = R.color.n_system_bg_dark)
        )

        // Clip comes before background so the colour is painted inside the 24dp rounded corners;
        // padding comes last so it insets the content rather than the background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(24.dp))
                .background(colorByTheme)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.order_list_keyword),
                color = colorResource(id = R.color.text_color),
                fontSize = 20.sp,
                fontFamily = robotoMedium,
            )

            VerticalSpacer()

            // A null product list renders no rows, leaving only the title, the spacing and the
            // total.
            val list = fragment.order.product_order
            if (list != null) {
                // Each product gets 12dp of space above and below it, followed by a 0.33dp
                // divider, so a divider also follows the last item.
                for (order in list) {
                    VerticalSpacer(12.dp)
                    fragment.ProductItem(order)
                    VerticalSpacer(12.dp)
                    HorizontalDivider(
                        thickness = 0.33.dp,
                        color = colorResource(id = R.color.n_divider_color)
                    )
                }
            }

            // A 32dp gap separates the product rows from the total section.
            VerticalSpacer(32.dp)

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.final_keyword),
                    color = colorResource(id = R.color.n_label_color_secondary),
                    fontSize = 12.sp,
                    fontFamily = robotoRegular,
                )

                // A missing price_text shows an empty line instead of failing.
                Text(
                    text = fragment.order.price_text ?: "",
                    color = colorResource(id = R.color.text_color),
                    fontSize = 34.sp,
                    fontFamily = robotoMedium,
                )
            }
        }

    }
}
