/*
 * Three navigation targets: QR, balance top-up and wallet top-up.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.pin

enum class NavigateTo{
    QR,
    ADD_BALANCE,
    ADD_WALLET
}
