/*
 * Lists four countries as plain constants carrying no extra data.
 */
package ru.torronor.torronor.megafon.registration.presentation.enums

enum class CountryEnum {
    TAJIKISTAN_COUNTRY,
    RUSSIA_COUNTRY,
    KAZAKHSTAN_COUNTRY,
    UZBEKISTAN_COUNTRY
}
