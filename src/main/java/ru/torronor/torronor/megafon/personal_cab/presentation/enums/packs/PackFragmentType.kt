/*
 * Three pack fragment kinds: minutes, internet and SMS, with no attached values.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.packs

enum class PackFragmentType {
    MINUTES,
    INTERNET,
    SMS
}
