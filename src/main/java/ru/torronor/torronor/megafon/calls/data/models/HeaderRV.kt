/*
 * CallHistoryRV row; name, phone and image have no defaults and must be passed, even as null.
 */
package ru.torronor.torronor.megafon.calls.data.models

data class HeaderRV (
    val isHeader: Boolean = false,
    val name: String?,
    val phone: String?,
    val image: String?,
    val hasLife: Boolean = false
): CallHistoryRV()
