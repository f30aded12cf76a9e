/*
 * Asynchronous payment operations: two ways to fetch details by transaction id, and saving a
 * payment to favorites, whose Single yields a String.
 */
package ru.mivitra.finances.domain.payment

import io.reactivex.Single
import ru.mivitra.finances.domain.paymentdetails.AddPaymentToFavoritesParams
import ru.mivitra.finances.domain.paymentdetails.PaymentDetails

interface PaymentInteractor {
    fun getPaymentDetails(transactionId: String): Single<PaymentDetails>
    fun getPaymentDetailsMain(transactionId: String): Single<PaymentDetails>
    fun addPaymentToFavorites(params: AddPaymentToFavoritesParams): Single<String>
}
