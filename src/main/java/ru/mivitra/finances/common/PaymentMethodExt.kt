/*
 * Yields the id only for a non-null card-account payment method; any other input yields null.
 */
package ru.mivitra.finances.common

import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentMethodType

fun PaymentMethod?.getCardIdOrNull(): String? {
    return when {
        this == null -> null
        PaymentMethodType.CARD_ACCOUNT != type -> null
        else -> id
    }
}
