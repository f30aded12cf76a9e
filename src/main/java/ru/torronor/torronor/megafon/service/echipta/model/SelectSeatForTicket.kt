/*
 * Pairs a ticket's id and type with its price and chosen seat.
 */
package ru.torronor.torronor.megafon.service.echipta.model

data class SelectSeatForTicket (
        var ticketId: Int? = null,
        var ticketType: String? = null,
        var price: Int = 0,
        var seat: Seats? = null
)
