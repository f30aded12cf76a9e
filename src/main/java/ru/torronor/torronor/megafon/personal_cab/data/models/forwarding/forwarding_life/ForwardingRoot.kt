/*
 * Pairs a phone with its list of forwarding entries, which may be null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life

data class ForwardingRoot(
    val phone: String,
    val forwarding: List<Forwarding>? = null
)
