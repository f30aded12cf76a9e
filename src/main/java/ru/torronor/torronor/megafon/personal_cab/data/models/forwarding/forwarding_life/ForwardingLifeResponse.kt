/*
 * Carries a status code and message, with locationId null unless supplied.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life

data class ForwardingLifeResponse(
    val status: Int,
    val message: String,
    val locationId: String? = null
)
