/*
 * City record with three nullable localized names, a required code and nullable country code.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

data class Cities(
    val nameEn: String?,
    val nameRu: String?,
    val nameTj: String?,
    val code: String,
    val countryCode: String?
)
