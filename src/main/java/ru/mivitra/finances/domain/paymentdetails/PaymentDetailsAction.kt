/*
 * Outcomes of fetching payment details and of adding a payment to favorites, each as in flight,
 * success or failure, where each failure carries its throwable.
 */
package ru.mivitra.finances.domain.paymentdetails

import ru.mivitra.finances.domain.common.Action

sealed class PaymentDetailsAction : Action() {
    object GetPaymentDetailsInFlight : PaymentDetailsAction()
    class GetPaymentDetailsSuccess(val paymentDetails: PaymentDetails) : PaymentDetailsAction()
    class GetPaymentDetailsFailure(val throwable: Throwable) : PaymentDetailsAction()
    object AddPaymentToFavoritesInFlight : PaymentDetailsAction()
    /**
     * Carries no payload, unlike the details success.
     */
    object AddPaymentToFavoritesSuccess : PaymentDetailsAction()
    class AddPaymentToFavoritesFailure(val throwable: Throwable) : PaymentDetailsAction()
}
