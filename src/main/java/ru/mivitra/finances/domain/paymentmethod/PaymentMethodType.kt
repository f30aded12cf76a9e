/*
 * Distinguishes the two account kinds a PaymentMethod can have.
 */
package ru.mivitra.finances.domain.paymentmethod

enum class PaymentMethodType {
    WALLET_ACCOUNT, CARD_ACCOUNT
}
