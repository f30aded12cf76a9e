/*
 * Two constants, REGISTRATION and WALLET, with no fields or methods.
 */
package ru.torronor.torronor.megafon.pin.presentation.enums

enum class PointEnter {
    REGISTRATION, WALLET
}
