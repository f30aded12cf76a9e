/*
 * Holds a status code, message text and an optional location id that defaults to null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message

data class ConsultantMessageResponse (
    val status: Int,
    val message: String,
    val locationId: String? = null
)
