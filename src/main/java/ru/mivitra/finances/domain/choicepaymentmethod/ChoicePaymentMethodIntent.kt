/*
 * User intents for the payment method choice screen: opening and refreshing carry no data, while
 * the card-account and selection intents carry the same fields as the matching actions.
 */
package ru.mivitra.finances.domain.choicepaymentmethod

import ru.mivitra.finances.domain.common.Intent
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentType

sealed class ChoicePaymentMethodIntent : Intent() {
    object OnOpenScreen : ChoicePaymentMethodIntent()

    object RefreshPaymentMethods : ChoicePaymentMethodIntent()

    class SetCardAccountPaymentMethod(val method: PaymentMethod) : ChoicePaymentMethodIntent()

    class SelectPaymentMethod(val method: PaymentMethod?, val type: PaymentType?) : ChoicePaymentMethodIntent()
}
