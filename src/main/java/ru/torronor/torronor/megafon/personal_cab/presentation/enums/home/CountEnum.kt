/*
 * Names four counters: balance, bonus, wallet and home internet, with no attached values.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.enums.home

enum class CountEnum {
    BALANCE_COUNT,
    BONUS_COUNT,
    WALLET_COUNT,
    HOME_INTERNET_COUNT
}
