/*
 * Declares the HTTP endpoints the wallet client calls for cards, payments, favorites,
 * autopayments, phone transfers, vendors, limits and wallet creation, and Retrofit generates the
 * implementation. Each method maps to one request. Every method takes the Authorization header
 * value from its caller and sends that string unchanged, so the caller must supply the whole
 * header value. Results come back wrapped in Response, so a non-2xx status reaches the caller as a
 * value to check, not as an exception.
 */
package ru.torronor.torronor.megafon.wallet.data.network

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.AutoPayment
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.CreateAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.auto_payment.DeleteAutopaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.cards.DeleteCardBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.CreateFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment.DeleteFavoritePaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.limits.Limit
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpRequestModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.otp.SendPaymentOtpResponseModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.CorrectPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.CorrectPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PaymentSummaryResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.TransferBalanceToWalletBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.BodyTransferByPhoneNumber
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.ExchangeRateResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.MainTransfer
import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.TransferByPhoneNumberResponse
import ru.torronor.torronor.megafon.wallet.data.models.remote.vendor.VendorRoot

/**
 * None of the paths starts with a slash, so Retrofit resolves each one relative to the base URL
 * and keeps any path prefix that URL has. Adding a leading slash would resolve the path from the
 * host root and drop that prefix.
 */
interface WalletApi {

    // /api/v1/card
    @POST("api/v1/card")
    suspend fun addCard(
        @Header("Authorization") bearerToken: String,
    ): Response<String>

    // /api/v1/payment/currency/{vendor}
    @GET("api/v1/payment/currency/{vendor}")
    suspend fun getExchangeRate(
        @Header("Authorization") bearerToken: String,
        @Path("vendor") vendorId: Int,
    ): Response<ExchangeRateResponse>

    //    /api/v1/payment
    @POST("api/v1/payment")
    suspend fun sendPayment(
        @Header("Authorization") bearerToken: String,
        @Body body: SendPaymentBody,
    ): Response<SendPaymentResponse>

    //    api/v1/wallet/limits
    @GET("api/v1/wallet/limits")
    suspend fun getLimits(
        @Header("Authorization") bearerToken: String,
    ): Response<Limit>

    /**
     * Retrofit's plain DELETE annotation does not allow a request body, so this uses HTTP with
     * hasBody set to true to send DeleteCardBody. The path is the same one addCard posts to with
     * no body. The server's reply is read as a Boolean.
     */
    @HTTP(method = "DELETE", path = "api/v1/card", hasBody = true)
    suspend fun deleteCard(
        @Header("Authorization") bearerToken: String,
        @Body body: DeleteCardBody,
    ): Response<Boolean>

    /**
     * Sends the correction with PUT to a separate local path instead of reusing sendPayment's POST
     * endpoint. CorrectPaymentBody is serialized as the request body.
     */
    @PUT("api/v1/payment/local")
    suspend fun correctPayment(
        @Header("Authorization") bearerToken: String,
        @Body body: CorrectPaymentBody,
    ): Response<CorrectPaymentResponse>

    //    api/v1/payment/favorite
    @HTTP(method = "DELETE", path = "api/v1/payment/favorite", hasBody = true)
    suspend fun deleteFavoritePayment(
        @Header("Authorization") bearerToken: String,
        @Body body: DeleteFavoritePaymentBody,
    ): Response<Int>

    /**
     * Posts to the same path that deleteFavoritePayment targets with DELETE. The creation result
     * is read as a Boolean, while the deletion result is read as an Int.
     */
    @POST("api/v1/payment/favorite")
    suspend fun createFavoritePayment(
        @Header("Authorization") bearerToken: String,
        @Body favoritePayment: CreateFavoritePaymentBody,
    ): Response<Boolean>

    //    api/v1/payment/check
    @POST("api/v1/payment/check")
    suspend fun sendPreCheck(
        @Header("Authorization") bearerToken: String,
        @Body preCheckBody: PreCheckBody,
    ): Response<PreCheckResponse>

    //@//api/v1/payment/balance
    @POST("api/v1/payment/balance")
    suspend fun transferBalance(
        @Header("Authorization") bearerToken: String,
        @Body amount: TransferBalanceToWalletBody,
    ): Response<PreCheckResponse>

    // api/v1/payment/check/phone
    @POST("api/v1/payment/check/phone")
    suspend fun transferByPhoneNumber(
        @Header("Authorization") bearerToken: String,
        @Body body: BodyTransferByPhoneNumber,
    ): Response<List<TransferByPhoneNumberResponse>>
    // get /api/v1/vendors
    @GET("api/v1/vendors")
    suspend fun getVendors(
        @Header("Authorization") bearerToken: String
    ):Response<VendorRoot>

    /**
     * Calls the same endpoint as getVendors but is not a suspend function. Callers therefore
     * invoke it directly instead of from a coroutine, and they get the same VendorRoot payload.
     */
    @GET("api/v1/vendors")
    fun getVendorsAsync(
        @Header("Authorization") bearerToken: String
    ):Response<VendorRoot>

    // GET api/v1/main/transfer
    @GET("api/v1/main/transfer")
    suspend fun getMainTransfer(
        @Header("Authorization") bearerToken: String
    ): Response<MainTransfer>

 // /api/v1/wallet
    @POST("api/v1/wallet")
    suspend fun createWallet(
        @Header("Authorization") bearerToken: String
    ): Response<String>

//    /api/v1/main/wallet
    @GET("api/v1/main/wallet")
    suspend fun getWalletMain(
        @Header("Authorization") bearerToken: String
    ): Response<WalletRoot>

    /**
     * Retrofit leaves out a Query parameter whose value is null and writes Booleans as true or
     * false. For example, vendorId = null with true, false, false requests
     * api/v1/payment/summary?is_mobile_network=true&is_electronic_wallets=false&is_ngn=false. With
     * vendorId = 7, the string vendor_id=7 is added to the query as well.
     */
    @GET("api/v1/payment/summary")
    suspend fun getPaymentSummary(
        @Header("Authorization") bearerToken: String,
        @Query("vendor_id") vendorId: Int? = null,
        @Query("is_mobile_network") isMobileNetwork: Boolean,
        @Query("is_electronic_wallets") isElectronicWallets: Boolean,
        @Query("is_ngn") isNgn: Boolean
    ):Response<PaymentSummaryResponse>


    // GET /api/v1/payment/auto
    @GET("api/v1/payment/auto")
    suspend fun getAutopayments(
        @Header("Authorization") bearerToken: String
    ): Response<List<AutoPayment>>

    // DELETE /api/v1/payment/auto
    @HTTP(method = "DELETE", path = "api/v1/payment/auto", hasBody = true)
    suspend fun deleteAutopayment(
        @Header("Authorization") bearerToken: String,
        @Body body: DeleteAutopaymentBody
    ): Response<Int>

    /**
     * Posts to the same autopayment path that getAutopayments reads with GET and deleteAutopayment
     * hits with DELETE. Creation success is read as a Boolean.
     */
    @POST("api/v1/payment/auto")
    suspend fun createAutopayment(
        @Header("Authorization") bearerToken: String,
        @Body createAutopaymentBody: CreateAutopaymentBody): Response<Boolean>

    /**
     * Unlike every other method here, the body comes before the Authorization header in the
     * parameter list. Retrofit does not care about the order, but positional call sites must pass
     * the request model first.
     */
    @POST("api/v1/payment/otp")
    suspend fun sendPaymentOtp(
        @Body request: SendPaymentOtpRequestModel,
        @Header("Authorization") bearerToken: String,
    ): Response<SendPaymentOtpResponseModel>

}
