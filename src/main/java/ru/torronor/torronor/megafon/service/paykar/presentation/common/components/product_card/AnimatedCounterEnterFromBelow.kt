/*
 * Returns the full height unchanged so entering content starts one height below.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card

internal object AnimatedCounterEnterFromBelow : (Int) -> Int {
    override fun invoke(offsetForFullHeight: Int): Int =
        offsetForFullHeight
}
