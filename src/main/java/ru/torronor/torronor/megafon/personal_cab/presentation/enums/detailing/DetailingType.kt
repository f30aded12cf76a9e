/*
 * Two detailing kinds, MAX and MIN, carrying no values or behaviour.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.detailing

enum class DetailingType {
    MAX,
    MIN
}
