/*
 * Two pack kinds, internet and calls, with no attached values.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.packs

enum class PackEnum {
    INTERNET,
    CALLS
}
