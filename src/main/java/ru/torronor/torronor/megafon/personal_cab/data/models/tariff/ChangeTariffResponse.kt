package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

/**
 * The answer to a tariff change: a status and the message shown to the subscriber.
 */
data class ChangeTariffResponse(
    val status: Int? = null,
    val message: String = ""
)
