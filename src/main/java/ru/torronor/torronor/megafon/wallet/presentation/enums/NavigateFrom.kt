/*
 * Declares four plain constants naming a navigation origin, with no fields.
 */
package ru.torronor.torronor.megafon.wallet.presentation.enums

enum class NavigateFrom {
    WALLET,
    HOME_MAIN,
    ORZU,
    MEGA_CHALLENGE
}
