/*
 * Declares five plain constants, including UNDEFINED, with no fields or methods.
 */
package ru.torronor.torronor.megafon.wallet.presentation.enums

enum class PaymentAmountCorrection {
    MORE,
    LESS,
    CORRECT,
    WRONG,
    UNDEFINED
}
