/*
 * Forwards wallet operations (wallet creation, cards, payments, favorites, autopayments,
 * transfers, exchange rates, limits and summaries) to the wallet Retrofit API obtained from
 * RetrofitClient. Most methods are suspend functions that build a "Bearer <token>" header string
 * and run the call inside safeApiCall, so each return type is whatever that wrapper produces for
 * the API result. A few methods use safeApiCallFlow with an explicit response type instead, giving
 * a flow-based variant. Two of these reuse an endpoint that also has a suspend method: pre-check
 * and exchange rate. The instance keeps no state beyond the api reference, and the class itself
 * imposes no order between calls.
 */
package ru.torronor.torronor.megafon.wallet.data.datasource

import ru.torronor.torronor.megafon.utills.retrofit.ApiCall.safeApiCall
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall.safeApiCallFlow
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.utills.toBearer
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.CreateAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.DeleteAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.DeleteCardBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.CreateFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.DeleteFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.limits.Limit
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpRequestModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.CorrectPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.TransferBalanceToWalletBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.BodyTransferByPhoneNumber
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.ExchangeRateResponse

class RemoteDataSource {

    /**
     * Fetched once when the data source is constructed and shared by every method below.
     */
    private val api = RetrofitClient.getWalletApi()

    /**
     * For example, token "abc" is sent as the header value "Bearer abc"; each suspend method
     * repeats the same string interpolation.
     */
    suspend fun createWallet(token: String) = safeApiCall {
        api.createWallet("Bearer $token")
    }

    suspend fun getWalletMain(token: String) = safeApiCall {
        api.getWalletMain("Bearer $token")
    }

    /**
     * Unlike the suspend methods, this is a plain function returning safeApiCallFlow<Limit>, so
     * the request is only set up here and the caller collects the resulting flow.
     */
    fun getLimits(token: String) = safeApiCallFlow<Limit> {
        api.getLimits(token)
    }

    suspend fun getVendors(token: String) = safeApiCall {
        api.getVendors("Bearer $token")
    }

    suspend fun getVendorsAsync(token: String) = safeApiCall {
        api.getVendorsAsync("Bearer $token")
    }

    suspend fun addNewCard(token: String) = safeApiCall {
        api.addCard("Bearer $token")
    }

    suspend fun deleteCard(token: String, body: DeleteCardBody) = safeApiCall {
        api.deleteCard("Bearer $token", body)
    }

    suspend fun sendPreCheck(token: String, preCheckBody: PreCheckBody) = safeApiCall {
        api.sendPreCheck("Bearer $token", preCheckBody)
    }

    /**
     * Flow counterpart of sendPreCheck: it calls the same api.sendPreCheck endpoint, builds the
     * header through toBearer and types the flow as PreCheckResponse.
     */
    fun executeGetPreCheck(token: String, preCheckBody: PreCheckBody) = safeApiCallFlow<PreCheckResponse> {
        api.sendPreCheck(token.toBearer(),preCheckBody)
    }

    suspend fun transferBalanceToWallet(token: String, amount: Int) = safeApiCall {
        // The caller supplies only the amount, which is wrapped into a TransferBalanceToWalletBody
        // here before the call.
        api.transferBalance("Bearer $token", TransferBalanceToWalletBody(amount))
    }

    suspend fun sendPayment(token: String, paymentBody: SendPaymentBody) = safeApiCall {
        api.sendPayment("Bearer $token", paymentBody)
    }

    suspend fun correctPayment(token: String, correctPaymentBody: CorrectPaymentBody) = safeApiCall {
        api.correctPayment("Bearer $token", correctPaymentBody)
    }

    suspend fun createFavoritePayment(token: String, favoritePayment: CreateFavoritePaymentBody) = safeApiCall {
        api.createFavoritePayment("Bearer $token", favoritePayment)
    }

    suspend fun deleteFavoritePayment(token: String, body: DeleteFavoritePaymentBody) = safeApiCall {
        api.deleteFavoritePayment("Bearer $token", body)
    }

    suspend fun getAutopayments(token: String) = safeApiCall {
        api.getAutopayments("Bearer $token")
    }

    suspend fun createAutopayment(token: String, body: CreateAutopaymentBody) = safeApiCall {
        api.createAutopayment("Bearer $token", body)
    }

    suspend fun deleteAutopayment(token: String, body: DeleteAutopaymentBody) = safeApiCall {
        api.deleteAutopayment("Bearer $token", body)
    }

    suspend fun getMainTransfer(token: String) = safeApiCall {
        api.getMainTransfer("Bearer $token")
    }

    suspend fun getExchangeRate(token: String, vendorId: Int) = safeApiCall {
        api.getExchangeRate("Bearer $token",vendorId)
    }

    /**
     * Flow counterpart of getExchangeRate for the same vendorId: the header comes from toBearer
     * and the flow is typed as ExchangeRateResponse.
     */
    fun executeGetExchangeRate(token: String, vendorId: Int) = safeApiCallFlow<ExchangeRateResponse> {
        api.getExchangeRate(token.toBearer(),vendorId)
    }

    /**
     * Parameters are ordered request then token, the reverse of the other methods, and
     * api.sendPaymentOtp likewise takes the body before the header.
     */
    suspend fun sendPaymentOtp(request: SendPaymentOtpRequestModel,token: String) = safeApiCall {
        api.sendPaymentOtp(request, "Bearer $token")
    }

    suspend fun transferByPhoneNumber(token: String, body: BodyTransferByPhoneNumber) = safeApiCall {
        api.transferByPhoneNumber("Bearer $token", body)
    }

    /**
     * vendorId may be null and is passed through unchanged along with the three flags, since this
     * method adds no defaults of its own.
     */
    suspend fun getPaymentSummary(
        token: String,
        vendorId: Int?,
        isMobileNetwork: Boolean,
        isElectronicWallets: Boolean,
        isNgn: Boolean
    ) = safeApiCall {
        api.getPaymentSummary(
            "Bearer $token",
            vendorId,
            isMobileNetwork,
            isElectronicWallets,
            isNgn
        )
    }

}
