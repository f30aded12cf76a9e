/*
 * Mutable holder for one basket change: product, quantity, price and direction.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.core.model

data class ItemAddBasket(
    var id: Int = 0,
    var count: Int = 0,
    var price: Int = 0,
    var isPlus: Boolean
)
