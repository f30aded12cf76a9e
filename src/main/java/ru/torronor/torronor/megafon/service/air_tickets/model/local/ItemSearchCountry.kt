/*
 * Immutable location entry where only cityCode is non-null, and isPopular and isHistory default to
 * false.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

data class ItemSearchCountry(
    val countryName: String?,
    val cityName: String?,
    val cityCode: String,
    val countyCode: String?,
    val isPopular: Boolean = false,
    val isHistory: Boolean = false
)
