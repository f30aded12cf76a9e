/*
 * State for choosing a payment method; every field defaults to null, so a fresh instance starts
 * with no methods, no status and no selection, and the load status is wrapped in SingleEvent.
 */
package ru.mivitra.finances.domain.choicepaymentmethod

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentType

data class ChoicePaymentMethodState(
    val paymentMethods: List<PaymentMethod>? = null,
    val getPaymentMethodsStatus: SingleEvent<LceStatus<Any>>? = null,
    val selectedPaymentMethod: PaymentMethod? = null,
    val selectedPaymentType: PaymentType? = null
)
