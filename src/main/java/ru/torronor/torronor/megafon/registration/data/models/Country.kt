/*
 * Holds one country choice: an Int name, its prefix code string and the matching CountryEnum
 * value.
 */
package ru.torronor.torronor.megafon.registration.data.models

import ru.torronor.torronor.megafon.registration.presentation.enums.CountryEnum

data class Country(
    val name: Int,
    val prefixCode: String,
    val countryEnum: CountryEnum
)
