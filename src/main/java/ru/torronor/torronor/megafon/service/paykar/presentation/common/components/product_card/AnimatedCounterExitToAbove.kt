/*
 * Negates the full height so leaving content ends one height above.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

internal object AnimatedCounterExitToAbove : (Int) -> Int {
    override fun invoke(offsetForFullHeight: Int): Int =
        -offsetForFullHeight
}
