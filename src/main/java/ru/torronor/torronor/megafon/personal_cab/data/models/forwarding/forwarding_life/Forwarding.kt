/*
 * Describes one forwarding entry; enabled defaults to false when the constructor omits it.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life

data class Forwarding(
    val type: Int,
    val name: String,
    val enabled: Boolean = false
)
