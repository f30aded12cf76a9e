/*
 * Holds a text address together with its latitude and longitude.
 */
package ru.torronor.torronor.megafon.common.custom_map.model

data class Address(
    val address: String,
    val latitude: Double,
    val longitude: Double
)
