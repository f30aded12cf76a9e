/*
 * Holds separate non-null OwnPack lists for minutes, internet and SMS.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

data class Own(
    val minutes: List<OwnPack>,
    val internet: List<OwnPack>,
    val sms: List<OwnPack>
)
