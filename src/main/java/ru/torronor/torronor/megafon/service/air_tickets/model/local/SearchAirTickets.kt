/*
 * Carries the same four location fields as ItemSearchCountry, without its two flags.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

data class SearchAirTickets(
    val countryName: String?,
    val cityName: String?,
    val cityCode: String,
    val countyCode: String?
)
