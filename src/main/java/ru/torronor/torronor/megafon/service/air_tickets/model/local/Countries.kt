/*
 * Country record with three nullable localized names and a required, non-null code.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

data class Countries(
    val nameEn: String?,
    val nameRu: String?,
    val nameTj: String?,
    val code: String,
)
