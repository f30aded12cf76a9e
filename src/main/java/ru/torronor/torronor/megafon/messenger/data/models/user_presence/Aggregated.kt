/*
 * Holds an aggregated presence status and timestamp, both mutable nullable strings.
 */
package ru.torronor.torronor.megafon.messenger.data.models.user_presence

data class Aggregated(
    var status: String?,
    var timestamp: String?
)
