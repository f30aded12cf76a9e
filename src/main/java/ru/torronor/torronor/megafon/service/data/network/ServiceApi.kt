/*
 * Declares the HTTP endpoints that the app's services screens call on one backend: a home listing,
 * Orzu loans and identification, Echipta events and tickets, Bima car insurance, Salomat pharmacy,
 * Paykar orders, cashback, and a shared family of payment calls. Retrofit turns each suspend
 * method into one request that is built from its annotations and parameters, and the JSON or
 * multipart bodies go through whatever converters the Retrofit instance is given. Every method
 * takes the Authorization header value from the caller, so the caller must supply the complete
 * token string on each call. Every method returns Response<T>, so a non-2xx status comes back as a
 * value for the caller to check instead of being thrown.
 */
package ru.torronor.torronor.megafon.service.data.network

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.service.bima.model.BimaListCarResponse
import ru.torronor.torronor.megafon.service.bima.model.BimaProductTariffResponse
import ru.torronor.torronor.megafon.service.bima.model.BimaVinDecodeResponse
import ru.torronor.torronor.megafon.service.bima.model.BodyCreatePolicy
import ru.torronor.torronor.megafon.service.bima.model.BodyPaymentBima
import ru.torronor.torronor.megafon.service.bima.model.CreatePolicyResponse
import ru.torronor.torronor.megafon.service.bima.model.HowItWorkResponse
import ru.torronor.torronor.megafon.service.bima.model.MainBimaResponse
import ru.torronor.torronor.megafon.service.bima.model.OrdersBimaResponse
import ru.torronor.torronor.megafon.service.bima.model.UserInformationResponse
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.history.CashbackHistoryResponseModel
import ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback.CashbackMainResponseModel
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaLocationEvent
import ru.torronor.torronor.megafon.service.echipta.model.EchiptaPaymentBody
import ru.torronor.torronor.megafon.service.echipta.model.EventDetailResponse
import ru.torronor.torronor.megafon.service.echipta.model.MainEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.MovieReleaseReminderBody
import ru.torronor.torronor.megafon.service.echipta.model.OrdersEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.SeatsMapEchiptaResponse
import ru.torronor.torronor.megafon.service.echipta.model.TicketsEchiptaResponse
import ru.torronor.torronor.megafon.service.main.model.MainServiceResponse
import ru.torronor.torronor.megafon.service.orzu.model.AllTranchesOrzu
import ru.torronor.torronor.megafon.service.orzu.model.ConditionsPayload
import ru.torronor.torronor.megafon.service.orzu.model.MainOrzu
import ru.torronor.torronor.megafon.service.orzu.model.OperationsResponse
import ru.torronor.torronor.megafon.service.orzu_identify.model.BodyIdentifyOrzu
import ru.torronor.torronor.megafon.service.orzu_identify.model.InfoForIdentifyOrzu
import ru.torronor.torronor.megafon.service.orzu_identify.model.MainOrzuIdentify
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuBody
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_order.CreateOrderResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.payment.PaykarPaymentBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.cancel_recipe.SalomatCancelRecipeRequestModel
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment.SalomatPaymentBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.rating.AddRatingBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.add_rating.AddRatingResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.delivery_type.GetDeliveryTypeResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.main.MainSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.GetOrderResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.GetProductSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe.SalomatRecipeResponseModel
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.send_recipe.SalomatSendRecipeResponseModel
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.SendPaymentResponse

/**
 * Paths with a leading slash resolve against the root of the base URL's host and drop any path the
 * base URL has. Paths without one are appended to the base URL's path. Both forms are mixed below,
 * so they only reach the same server prefix when the base URL has no path segment of its own.
 */
interface ServiceApi {

    //main
    @GET("api/v1/main/services")
    suspend fun getMainService(
        @Header("Authorization") bearerToken: String
    ): Response<MainServiceResponse>

    /**
     * Like the other home calls this is a plain GET with no query, and a MainOrzu body is present
     * only when the response is successful.
     */
    @GET("api/v1/main/orzu")
    suspend fun getMainOrzu(
        @Header("Authorization") bearerToken: String
    ): Response<MainOrzu>

    /**
     * The Echipta, Salomat, Paykar and Bima payment calls all decode into the same
     * SendPaymentResponse and differ only in path and request body type, so one result handler can
     * serve all four.
     */
    @POST("/api/v1/payment/echipta")
    suspend fun paymentEchipta(
        @Header("Authorization") bearerToken: String,
        @Body echiptaPaymentBody: EchiptaPaymentBody
    ): Response<SendPaymentResponse>

    /**
     * The SalomatPaymentBody is serialized as the JSON request body by the configured converter.
     */
    @POST("/api/v1/payment/salomat")
    suspend fun paymentSalomat(
        @Header("Authorization") bearerToken: String,
        @Body salomatPaymentBody: SalomatPaymentBody
    ): Response<SendPaymentResponse>

    /**
     * It takes the same PaykarPaymentBody type as createOrderPaykar, but it posts to the payment
     * path and returns a payment result, not an order.
     */
    @POST("/api/v1/payment/paykar")
    suspend fun paymentPaykar(
        @Header("Authorization") bearerToken: String,
        @Body paykarPaymentBody: PaykarPaymentBody
    ): Response<SendPaymentResponse>

    //main_bima
    @GET("/api/v1/bima/main")
    suspend fun getMainBima(
        @Header("Authorization") bearerToken: String
    ): Response<MainBimaResponse>

    //order_bima
    @GET("/api/v1/bima/order")
    suspend fun getBimaOrders(
        @Header("Authorization") bearerToken: String
    ): Response<List<OrdersBimaResponse>>

    /**
     * The Bima payment call sits beside the other payment endpoints and shares their response
     * type, not the bima/ path prefix.
     */
    @POST("/api/v1/payment/bima")
    suspend fun paymentBima(
        @Header("Authorization") bearerToken: String,
        @Body bodyPaymentBima: BodyPaymentBima
    ): Response<SendPaymentResponse>

    //buy_bima
    @GET("/api/v1/bima/how-it-work")
    suspend fun getHowItWork(
        @Header("Authorization") bearerToken: String
    ): Response<List<HowItWorkResponse>>

    /**
     * The coupon travels as a query parameter and is URL-encoded in the request line. The result
     * is decoded to a plain String, not a model, so the caller has to read the raw converted body.
     */
    @GET("/api/v1/bima/check-promo-code")
    suspend fun checkPromoCode(
        @Header("Authorization") bearerToken: String,
        @Query("coupon_code") couponCode: String
    ): Response<String>

    /**
     * It takes no parameters apart from the token, so every call returns whatever car list the
     * server holds for that token.
     */
    @GET("/api/v1/bima/list/car")
    suspend fun getListCar(
        @Header("Authorization") bearerToken: String
    ): Response<BimaListCarResponse>

    /**
     * The profile returned here is looked up only through the Authorization header, since the
     * method sends no identifier of its own.
     */
    @GET("/api/v1/bima/user/information")
    suspend fun getUserInformation(
        @Header("Authorization") bearerToken: String
    ): Response<UserInformationResponse>

    /**
     * The VIN is sent as the query parameter vin exactly as given. Any trimming or upper-casing
     * has to happen before the call.
     */
    @GET("/api/v1/bima/vin/decode")
    suspend fun getVinDecode(
        @Header("Authorization") bearerToken: String,
        @Query("vin") vin: String
    ): Response<BimaVinDecodeResponse>

    /**
     * The request body is serialized from BodyCreatePolicy, and the created policy comes back as
     * CreatePolicyResponse.
     */
    @POST("/api/v1/bima/policy")
    suspend fun createPolicy(
        @Header("Authorization") bearerToken: String,
        @Body bodyCreatePolicy: BodyCreatePolicy
    ): Response<CreatePolicyResponse>

    /**
     * Both query values are required non-null Strings, so both parameters always appear in the
     * URL. An empty coupon is still sent as coupon_code with an empty value.
     */
    @GET("/api/v1/bima/product/tariff")
    suspend fun getBimaProductTariff(
        @Header("Authorization") bearerToken: String,
        @Query("tariff") tariff: String,
        @Query("coupon_code") couponCode: String
    ): Response<BimaProductTariffResponse>

    //orzu identify
    @GET("api/v1/orzu/identify/main")
    suspend fun getMainOrzuIdentify(@Header("Authorization") bearerToken: String): Response<MainOrzuIdentify>

    /**
     * The identification data goes as a JSON body, and only a generic ResponseItem comes back.
     */
    @POST("api/v1/orzu/identify")
    suspend fun sendIdentifyOrzu(
        @Header("Authorization") bearerToken: String,
        @Body bodyIdentifyOrzu: BodyIdentifyOrzu
    ): Response<ResponseItem>

    /**
     * This POST carries no body at all. The server can tell which client it is serving only from
     * the Authorization header.
     */
    @POST("api/v1/orzu/identify/otp")
    suspend fun sendOtpOrzu(
        @Header("Authorization") bearerToken: String
    ): Response<ResponseItem>

    /**
     * The OTP code goes into the URL path, so it is URL-encoded and is part of the request line,
     * not the body.
     */
    @GET("api/v1/orzu/identify/otp/{code}")
    suspend fun checkOtpOrzu(
        @Header("Authorization") bearerToken: String,
        @Path("code") code: String
    ): Response<ResponseItem>

    /**
     * It returns the information used for Orzu identification, keyed only by the token.
     */
    @GET("api/v1/orzu/identify/info")
    suspend fun getInfoForIdentifyOrzu(@Header("Authorization") bearerToken: String): Response<InfoForIdentifyOrzu>

    //get eventDetail for Echipta
    @GET("api/v1/echipta/event/{event_id}")
    suspend fun getEventDetail(
        @Header("Authorization") bearerToken: String,
        @Path("event_id") eventId: String
    ): Response<EventDetailResponse>

    //get location event for echipta
    @GET("api/v2/echipta/event")
    suspend fun getLocationEventById(
        @Header("Authorization") bearerToken: String,
        @Query("location_id") locationId: String
    ): Response<List<EchiptaLocationEvent>>

    //get main for echipta
    @GET("api/v2/echipta/main")
    suspend fun getMainEchipta(
        @Header("Authorization") bearerToken: String
    ): Response<MainEchiptaResponse>

    //get orders for echipta
    @GET("/api/v1/echipta/orders")
    suspend fun getOrdersEchipta(
        @Header("Authorization") bearerToken: String
    ): Response<List<OrdersEchiptaResponse>>

    //movieReleaseReminder for echipta
    @POST("/api/v1/echipta/reminder")
    suspend fun movieReleaseReminder(
        @Header("Authorization") bearerToken: String,
        @Body movieReleaseReminderBody: MovieReleaseReminderBody
    ): Response<ResponseItem>

    //get seatsMap for echipta
    @GET("/api/v1/echipta/session/{session_id}/seat")
    suspend fun getSeatsMapEchipta(
        @Header("Authorization") bearerToken: String,
        @Path("session_id") sessionId: String
    ): Response<SeatsMapEchiptaResponse>

    //get tickets for echipta
    @GET("api/v1/echipta/session/{session_id}/ticket")
    suspend fun getTicketsEchipta(
        @Header("Authorization") bearerToken: String,
        @Path("session_id") sessionId: String
    ): Response<TicketsEchiptaResponse>

    //get orzu operations
    @GET("api/v1/orzu/operation")
    suspend fun getOrzuOperations(
        @Header("Authorization") bearerToken: String,
        @Query("credit_id") creditId: String,
        @Query("orzu_id") orzuId: Int
    ): Response<OperationsResponse>

    /**
     * Retrofit writes the Int and Boolean arguments with toString, so this call sends, for
     * example, service_id=5&orzu_id=2&is_qr=false.
     */
    @GET("api/v1/orzu/loan/condition")
    suspend fun getLoanConditions(
        @Header("Authorization") bearerToken: String,
        @Query("service_id") serviceId: Int,
        @Query ("orzu_id") orzuId: Int,
        @Query("is_qr") isQr: Boolean
    ): Response<List<ConditionsPayload>>

    /**
     * The size and status values are passed through unchanged. Any paging or filter meaning lies
     * with the server, because this method only builds the query string.
     */
    @GET("api/v1/orzu/tranches")
    suspend fun getOrzuTranches(
        @Header("Authorization") bearerToken: String,
        @Query("orzu_id") orzuId: Int,
        @Query("size") size: Int,
        @Query("status") status: String
    ): Response<AllTranchesOrzu>

    //salomat
    @GET("/api/v1/salomat/main")
    suspend fun getMainSalomat(@Header("Authorization") bearerToken: String): Response<MainSalomatResponse>

    /**
     * The product id is an Int path segment, so a call for product 42 requests
     * /api/v1/salomat/product/42.
     */
    @GET("/api/v1/salomat/product/{product_id}")
    suspend fun getProductById(@Header("Authorization") bearerToken: String,
                               @Path("product_id") productId: Int): Response<GetProductSalomatResponse>

    /**
     * This is a relative path without a leading slash, unlike the neighbouring Salomat calls, so
     * it resolves under the base URL's path.
     */
    @POST("api/v1/paykar/order")
    suspend fun createOrderPaykar(@Header("Authorization") bearerToken: String,
                          @Body paykarPaymentBody: PaykarPaymentBody): Response<CreateOrderResponseModel>

    /**
     * The category id becomes a path segment, and the result is a bare list of Products, not a
     * wrapper object.
     */
    @GET("/api/v1/salomat/products/category/{category_id}")
    suspend fun getProductByCategoryId(@Header("Authorization") bearerToken: String,
                               @Path("category_id") categoryId: Int): Response<List<Products>>

    /**
     * The favorites list is keyed only by the token and uses the same Products model as search and
     * category listings.
     */
    @GET("/api/v1/salomat/products/favorites")
    suspend fun getFavoritesSalomat(@Header("Authorization") bearerToken: String): Response<List<Products>>

    /**
     * Adding and removing a favorite use the same path and differ only in HTTP method (POST here,
     * DELETE below). Both reuse AddRatingResponse as the result type.
     */
    @POST("/api/v1/salomat/products/favorite/{product_id}")
    suspend fun addFavorite(@Header("Authorization") bearerToken: String,
                            @Path("product_id") productId: Int
                            ): Response<AddRatingResponse>

    @DELETE("/api/v1/salomat/products/favorite/{product_id}")
    suspend fun deleteFavorite(@Header("Authorization") bearerToken: String,
                            @Path("product_id") productId: Int
    ): Response<AddRatingResponse>

    /**
     * The product being rated is named inside AddRatingBody, not in the path.
     */
    @POST("/api/v1/salomat/rating")
    suspend fun addRatingByProductId(@Header("Authorization") bearerToken: String,
                  @Body addRatingBody: AddRatingBody
    ): Response<AddRatingResponse>

    /**
     * The search text is sent as the query parameter text and URL-encoded. Spaces and non-Latin
     * letters are escaped automatically.
     */
    @GET("/api/v1/salomat/products/search")
    suspend fun searchProductSalomat(@Header("Authorization") bearerToken: String,
                                     @Query("text") text: String
    ): Response<List<Products>>

    /**
     * It returns the user's Salomat orders as a bare JSON array decoded into GetOrderResponse
     * items.
     */
    @GET("/api/v1/salomat/orders")
    suspend fun getOrders(@Header("Authorization") bearerToken: String): Response<List<GetOrderResponse>>

    /**
     * It takes no parameters apart from the token, so every call returns the full list of delivery
     * options the server gives for it.
     */
    @GET("/api/v1/salomat/deliveries")
    suspend fun getDeliveryType(@Header("Authorization") bearerToken: String): Response<List<GetDeliveryTypeResponse>>

    /**
     * The list of ids is serialized as the whole JSON body, an array. How null elements are
     * written depends on the configured converter.
     */
    @POST("/api/v1/salomat/products/actualize")
    suspend fun actualizeProduct(
        @Header("Authorization") bearerToken: String,
        @Body list: List<Int?>
    ): Response<List<Products>>

    /**
     * It uses the same Int path pattern as getProductById and returns the matching analogues as a
     * list of Products.
     */
    @GET("/api/v1/salomat/analogues/{product_id}")
    suspend fun getAnaloguesById(@Header("Authorization") bearerToken: String,
                               @Path("product_id") productId: Int): Response<List<Products>>

    /**
     * It sits on the v2 cashback path and uses a relative path, so the same base-URL rule applies
     * as for the other slash-less routes.
     */
    @GET("api/v2/cashback/main")
    suspend fun getMainCashback(
        @Header("Authorization") bearerToken: String
    ): Response<CashbackMainResponseModel>

    /**
     * Both dates are nullable, and Retrofit leaves a query parameter out entirely when its value
     * is null. Passing null for both therefore requests the history with no date bounds sent.
     */
    @GET("api/v2/cashback/history")
    suspend fun getHistoryCashback(
        @Header("Authorization") bearerToken: String,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?
    ): Response<List<CashbackHistoryResponseModel>>

    @Multipart
    @POST("/api/v1/salomat/recipe")
    suspend fun sendSalomatRecipe(
        @Header("Authorization") token: String,
        @Part("comment") comment: RequestBody?,
        @Part first_recipe: MultipartBody.Part,
        @Part second_recipe: MultipartBody.Part?
    ): Response<SalomatSendRecipeResponseModel>

    /**
     * It uses the same path as sendSalomatRecipe and is told apart from it only by using GET.
     */
    @GET("/api/v1/salomat/recipe")
    suspend fun getSalomatRecipes(
        @Header("Authorization") token: String
    ): Response<List<SalomatRecipeResponseModel>>

    @HTTP(method = "DELETE", path = "/api/v1/salomat/recipe", hasBody = true)
    suspend fun cancelSalomatRecipe(
        @Header("Authorization") token: String,
        @Body model: SalomatCancelRecipeRequestModel
    ):Response<SalomatSendRecipeResponseModel>

    /**
     * This GET shares its path with the POST below. It checks the code by sending inn and code as
     * query parameters, so both appear in the URL. The trailing comma after the last parameter is
     * valid Kotlin.
     */
    @GET("api/v1/orzu/client/otp")
    suspend fun checkOrzuActivatingOtp(
        @Header("Authorization") bearerToken: String,
        @Query("inn") inn: String,
        @Query("code") code: String,
    ): Response<OtpOrzuResponse>

    /**
     * The POST on the same client/otp path takes an OtpOrzuBody as JSON and decodes into the same
     * OtpOrzuResponse type as the check call.
     */
    @POST("api/v1/orzu/client/otp")
    suspend fun sendOrzuActivatingOtp(
        @Header("Authorization") bearerToken: String,
        @Body otpOrzuBody: OtpOrzuBody
    ): Response<OtpOrzuResponse>
}
