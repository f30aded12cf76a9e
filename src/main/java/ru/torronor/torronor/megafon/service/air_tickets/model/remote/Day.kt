/*
 * Holds one calendar day with a number, optional millis and mutable selection, range, availability
 * and price state.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

data class Day(
    val day: Int,
    val timeInMillis: Long? = null,
    var isSelected: Boolean = false,
    var isStart: Boolean = false,
    var isEnd: Boolean = false,
    var isAvailable: Boolean = true,
    var price: String = ""
)
