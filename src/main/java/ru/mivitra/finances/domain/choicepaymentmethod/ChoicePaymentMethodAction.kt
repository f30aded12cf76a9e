/*
 * Actions for the payment method choice screen: loading methods is expressed as in-flight, then
 * success with the list or failure with the throwable, while the two selection actions carry the
 * chosen method.
 */
package ru.mivitra.finances.domain.choicepaymentmethod

import ru.mivitra.finances.domain.common.Action
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentType

sealed class ChoicePaymentMethodAction : Action() {
    object GetPaymentMethodsInFlight : ChoicePaymentMethodAction()

    class GetPaymentMethodsSuccess(val paymentMethods: List<PaymentMethod>) :
        ChoicePaymentMethodAction()

    class GetPaymentMethodsFailure(val throwable: Throwable) : ChoicePaymentMethodAction()

    class SetCardAccountPaymentMethod(val method: PaymentMethod) : ChoicePaymentMethodAction()

    class SelectPaymentMethod(val method: PaymentMethod?, val type: PaymentType?) : ChoicePaymentMethodAction()
}
