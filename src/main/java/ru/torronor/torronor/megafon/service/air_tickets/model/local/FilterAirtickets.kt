/*
 * Bundles ticket filter state: baggage and night-transit flags, a price list, transit settings,
 * suppliers and grouped airport choices.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Supplier

data class FilterAirtickets(
    val justBaggage: Boolean = false,
    val price: List<Int>,
    val transit: FilterAirticketsTransit,
    val airlines: List<Supplier>,
    val airports: List<Map<String, List<AirportsFilter>>>,
    val nightTransit: Boolean = false,
    val flightType: String = "OW"
)
