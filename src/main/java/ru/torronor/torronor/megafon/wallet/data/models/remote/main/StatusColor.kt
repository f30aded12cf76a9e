/*
 * Holds the pair of dark and light colour strings that RemoteIdentificationState keeps as
 * status_color.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.main

data class StatusColor(
    val dark: String,
    val light: String
)
