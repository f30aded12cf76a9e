/*
 * Wraps the app version string, which is a var and so can be reassigned.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.more

data class VersionItem(
    var appVersion: String
)
