/*
 * One airport entry for a filter; every field except isSelected defaults to null, so partial
 * entries are allowed.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

data class AirportsFilter(
    val airportName:String? = null,
    val airportPrice: String? = null,
    var isSelected: Boolean = false,
    val airportCode: String? = null,
    val category: String? = null,
    val mainViewHolder: String? = null,
    val cityName: String? = null
)
