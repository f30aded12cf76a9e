/*
 * Airport record with three nullable localized names, a required code and nullable city code.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.local

data class Airports (
    val nameEn: String?,
    val nameRu: String?,
    val nameTj: String?,
    val code: String,
    val cityCode: String?
)
