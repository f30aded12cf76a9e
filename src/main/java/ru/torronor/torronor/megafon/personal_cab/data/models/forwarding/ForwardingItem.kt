/*
 * Pairs a forwarding type code with its fixed on or off state.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding

data class  ForwardingItem(
    val type: Int,
    val enabled: Boolean
)
