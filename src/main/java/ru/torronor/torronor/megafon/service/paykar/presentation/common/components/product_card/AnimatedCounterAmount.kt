/*
 * Renders the counter's amount text inside animated content. For the escaped unit value the amount
 * string is shown as it is. For any other unit the amount is read as a count of tenths and shown
 * as kilograms, in white 34sp medium text centred vertically.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.composable.robotoMedium

internal class AnimatedCounterAmount(
    private val baseUnit: String,
    private val count: Int
) : @Composable AnimatedContentScope.(String) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, amount: String) {
        val rawAmount = amount
        // Weighted products are counted in steps of 0.1 kg
        val displayAmount = if (baseUnit == "\u0448\u0442") {
            rawAmount
        } else {
            // A non-integer amount such as "1.5" falls back to count. For "15" this gives 15 * 0.1
            // = 1.5.
            val grams = (rawAmount.trim().toIntOrNull() ?: count) * 0.1
            val numberText = String.format("%.1f", grams)
            // String.format uses the default locale, which may write a comma, so it is replaced
            // with a dot before the kg suffix.
            numberText.replace(',', '.') + " ${stringResource(R.string.keyword_kg)}"
        }
        Box(
            modifier = Modifier.fillMaxHeight(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = displayAmount,
                color = Color.White,
                fontSize = 34.sp,
                fontFamily = robotoMedium
            )
        }
    }
}
