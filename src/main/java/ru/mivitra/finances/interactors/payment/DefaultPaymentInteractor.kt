/*
 * Fetches payment details and saves favorite payments through FinancesApi, exposing each result as
 * an RxJava Single. Each call sends the API request and then passes the raw response through
 * FinApiRxUtils.transformFinApiResponse. For details, the unwrapped result goes on to
 * PaymentConverter. For favorites, the result is replaced. The interactor holds no state besides
 * the injected API.
 */
package ru.mivitra.finances.interactors.payment

import io.reactivex.Single
import ru.mivitra.finances.domain.payment.PaymentInteractor
import ru.mivitra.finances.domain.paymentdetails.AddPaymentToFavoritesParams
import ru.mivitra.finances.domain.paymentdetails.PaymentDetails
import ru.mivitra.finances.retrofit.FinApiRxUtils
import ru.mivitra.finances.retrofit.FinancesApi
import ru.mivitra.finances.retrofit.api.ApiPaymentDetails

class DefaultPaymentInteractor(
    private val finServerApi: FinancesApi
) : PaymentInteractor {

    override fun getPaymentDetailsMain(transactionId: String): Single<PaymentDetails> {
        // The unwrapped result is cast to ApiPaymentDetails, so any other result type ends the
        // Single with a ClassCastException. A NullPointerException from PaymentConverter also
        // reaches subscribers as an error signal rather than being thrown to the caller.
        return finServerApi.getPaymentDetailsMain(transactionId)
            .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
            .map { PaymentConverter.apiPaymentDetailsToPaymentDetails(it.result as ApiPaymentDetails) }
    }

    override fun getPaymentDetails(transactionId: String): Single<PaymentDetails> {
        // Same pipeline as getPaymentDetailsMain, but it calls the API's getPaymentDetails
        // endpoint instead.
        return finServerApi.getPaymentDetails(transactionId)
            .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
            .map { PaymentConverter.apiPaymentDetailsToPaymentDetails(it.result as ApiPaymentDetails) }
    }

    override fun addPaymentToFavorites(params: AddPaymentToFavoritesParams): Single<String> {
        val name = params.name
        val qrCode = params.qrCode
        val sellerId = params.sellerId
        val sellerName = params.sellerName
        val sellerLogoUri = params.sellerLogoUri
        val categoryName = params.categoryName
        val accountNumberTitle = params.accountNumberTitle
        val accountNumberValue = params.accountNumberValue
        val amount = params.amount

        // Arguments are passed by position, so their order must match the createFavoritePayment
        // parameter list. The response content is discarded, and the Single emits an empty string
        // once transformFinApiResponse succeeds.
        return finServerApi.createFavoritePayment(
            name,
            qrCode,
            sellerId,
            sellerName,
            sellerLogoUri,
            categoryName,
            accountNumberTitle,
            accountNumberValue,
            amount
        )
            .flatMap { FinApiRxUtils.transformFinApiResponse(it) }
            .map { "" }
    }
}
