/*
 * Turns a Card into a card-account PaymentMethod. Its hash, name, number and both balances are
 * passed by position, so their order must match the constructor.
 */
package ru.mivitra.finances.common

import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodType

fun Card.toPaymentMethod(): PaymentMethod {
    return PaymentMethod(
        PaymentMethodType.CARD_ACCOUNT,
        uniqueHash,
        name,
        number,
        creditBalance,
        debetBalance
    )
}
