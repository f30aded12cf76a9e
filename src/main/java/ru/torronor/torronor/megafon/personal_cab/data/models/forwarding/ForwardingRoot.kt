/*
 * Groups forwarding options under an optional phone; the list itself is required.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding

data class ForwardingRoot(
    val phone: String? = null,
    val forwarding: List<Forwarding>
)
