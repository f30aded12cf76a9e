/*
 * Draws a full-width green bar with rounded corners. It shows the basket's product count on the
 * left and the total price on the right, and a tap goes to the caller's onClick. Nothing is
 * stored, so the bar is drawn again from its three parameters whenever they change.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.basket_result_card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.animateClick
import ru.torronor.torronor.megafon.utills.composable.robotoMedium

/**
 * The basket's summary under a list: how many products and their total price; a tap opens the basket.
 */
@Composable
fun PaykarBasketResultCard(
    totalAmount: Int,
    totalPrice: Double,
    onClick: () -> Unit
) {
    // Modifier order matters here: clip comes before background, so the fill takes the rounded
    // shape. padding comes last, so the inner space lies inside the coloured area that onClick is
    // attached to.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(colorResource(R.color.n_basic_green))
            .animateClick(onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Appends the count to the localized label in brackets; a count of 3 gives the label
        // followed by " (3)".
        Text(
            stringResource(R.string.paykar_go_to_basket) + " ($totalAmount)",
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = robotoMedium
        )
        // Formats with two decimals in the device's default locale, so 149.5 shows as 149.50 or
        // 149,50 depending on the locale; no currency sign or grouping is added.
        Text(
            String.format("%.2f", totalPrice),
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = robotoMedium
        )
    }
}
