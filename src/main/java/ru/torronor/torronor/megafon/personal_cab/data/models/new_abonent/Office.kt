/*
 * Groups office entries under one region, and items may be null rather than empty.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

data class Office(
    val region: String,
    val items: List<OfficeItem>? = null
)
