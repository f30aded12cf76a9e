/*
 * Bundles result and msg strings with a non-null Presence; every field is read-only.
 */
package ru.torronor.torronor.megafon.messenger.data.models.user_presence

data class UserPresence(
    val result: String,
    val msg: String,
    val presence: Presence
)
