/*
 * Returns the full height unchanged so leaving content ends one height below.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

internal object AnimatedCounterExitToBelow : (Int) -> Int {
    override fun invoke(offsetForFullHeight: Int): Int =
        offsetForFullHeight
}
