/*
 * Basket entry whose id, count and price default to zero; isPlus must be given.
 */
package ru.torronor.torronor.megafon.service.salomat.model

data class ItemAddBasket(
    var id: Int = 0,
    var count: Int = 0,
    var price: Int = 0,
    var isPlus: Boolean,
)
