/*
 * Wraps stepperContentItemsBackground as a no-argument colour provider that passes the base colour
 * and the basket state on every call.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

internal class StepperContentBackground(
    private val basicGrinColor: Color,
    private val isInBasket: MutableState<Boolean>
) : () -> Color {
    override fun invoke(): Color =
        stepperContentItemsBackground(basicGrinColor, isInBasket)
}
