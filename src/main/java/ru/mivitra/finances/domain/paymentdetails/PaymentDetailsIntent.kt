/*
 * Sealed set of payment details intents, so a `when` over them can cover every case exhaustively
 * without an else branch.
 */
package ru.mivitra.finances.domain.paymentdetails

import ru.mivitra.finances.domain.common.Intent

sealed class PaymentDetailsIntent: Intent(){
    class RefreshPaymentDetails(val transactionId: String): PaymentDetailsIntent()
    class GetPaymentDetails(val transactionId: String): PaymentDetailsIntent()
    class AddPaymentToFavorites(val params: AddPaymentToFavoritesParams): PaymentDetailsIntent()
}
