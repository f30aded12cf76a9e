/*
 * One forwarding option by type and name; only enabled is mutable and starts false.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.forwarding

data class Forwarding(
    val type: Int = 0,
    val name: String,
    var enabled: Boolean = false
)
