/*
 * Request body that carries a single token, which may be null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.devices

data class RemoveDeviceBody(val token: String?)
