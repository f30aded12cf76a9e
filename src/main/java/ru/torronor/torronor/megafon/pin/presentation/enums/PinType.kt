/*
 * Three constants for PIN screen modes, with no fields or methods.
 */
package ru.torronor.torronor.megafon.pin.presentation.enums

enum class PinType {
    VALIDATE_PIN, SET_PIN, CHECK_PIN
}
