/*
 * Negates the full height so entering content starts one height above.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

internal object AnimatedCounterEnterFromAbove : (Int) -> Int {
    override fun invoke(offsetForFullHeight: Int): Int =
        -offsetForFullHeight
}
