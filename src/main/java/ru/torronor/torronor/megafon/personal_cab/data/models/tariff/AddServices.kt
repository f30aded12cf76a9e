/*
 * A plain id-and-text pair with no Gson annotations.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

data class AddServices(
    val id: Int,
    val text: String,
)
