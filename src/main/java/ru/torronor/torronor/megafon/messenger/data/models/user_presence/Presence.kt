/*
 * Wraps a single non-null Aggregated value.
 */
package ru.torronor.torronor.megafon.messenger.data.models.user_presence

data class Presence(
    val aggregated: Aggregated
)
