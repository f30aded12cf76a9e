/*
 * Declares the Retrofit service through which the personal cabinet reaches its backend:
 * registration and login, balance, tariffs, services, packs, roaming, forwarding, chat, bonuses
 * and promotional features. Retrofit builds the implementation, and each method sends one HTTP
 * request from its annotations. Suspend methods return Response, so HTTP error codes are not
 * thrown and callers must check isSuccessful and errorBody themselves. The interface keeps no
 * state, so every authenticated call must be given its Authorization value and, on most endpoints,
 * a referrer header. Some paths start with a slash and some do not, which changes how they resolve
 * against the base URL.
 */
package ru.torronor.torronor.megafon.personal_cab.data.network

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusHistory
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusValue
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.TurnOnPlpackBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ResponseGetMessage
import ru.torronor.torronor.megafon.personal_cab.data.models.consultant_message.ResponseSendMessage
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedback
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIMarks
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.CreateQueryBody
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailQuery
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailingMinRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp.CheckSmsBody
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp.SendOtpResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.devices.Device
import ru.torronor.torronor.megafon.personal_cab.data.models.devices.RemoveDeviceBody
import ru.torronor.torronor.megafon.personal_cab.data.models.dms.DmsData
import ru.torronor.torronor.megafon.personal_cab.data.models.feedback.FeedbackBody
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingLifeResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingOTP
import ru.torronor.torronor.megafon.personal_cab.data.models.forwarding.forwarding_life.ForwardingRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.game.TransactionGameBody
import ru.torronor.torronor.megafon.personal_cab.data.models.game.TransactionGameResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.help.CategoryAndHelp
import ru.torronor.torronor.megafon.personal_cab.data.models.history.HistoryResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.home.MainData
import ru.torronor.torronor.megafon.personal_cab.data.models.international_call.InternationalCallResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Invitation
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.MainMegaChallengeResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.ProgressBar
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.RootNumber
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.TariffRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.BodyStatusTarget
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.Notification
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.UnreadChatNotification
import ru.torronor.torronor.megafon.personal_cab.data.models.region_and_offices.RegionAndOffices
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.AccessiblePacksRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.BodyGiftDiscount
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.BodyTurnOffPackAnulirovat
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.GiftDiscountResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.LimitExchangeMinResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.RemainsRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.CurrentCountryRoaming
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.Roaming
import ru.torronor.torronor.megafon.personal_cab.data.models.santa.SantaBody
import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServices
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallback
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.AccessibleTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ChangeTariffBody
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ChangeTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Constructor2CombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorCombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorOrder
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorPriceResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffNewParent
import ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment.TrustBody
import ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment.TrustResponse
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse

/**
 * Retrofit.create turns this interface into a proxy, so the annotations are the whole contract.
 * Paths without a leading slash resolve relative to the base URL's path, while paths starting with
 * "/" replace that path and resolve from the host root. The two forms meet only if the base URL
 * has no path beyond the host. The Authorization value is sent exactly as passed, so callers must
 * include any scheme prefix themselves.
 */
interface PersonalCabApi {

    //region регистрация, авторизация, удаление аккаунта
    @POST("api/v1/auth/registration")
    suspend fun registerUser(
        @Body registrationBody: RegistrationBody
    ): Response<RegistrationResponse>

    /**
     * Like registerUser, this sends no Authorization header, since it is the call that obtains
     * credentials. The same LoginResponse model is returned by getTokenGame and destroyTokenGame
     * below.
     */
    @POST("api/v1/auth/login")
    suspend fun loginUser(
        @Body loginBody: LoginBody
    ): Response<LoginResponse>

    /**
     * A plain DELETE with no body: only the two headers identify whose account is removed.
     */
    @DELETE("api/v1/auth/account")
    suspend fun deleteAccount(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<String>

    /**
     * Uses the same auth prefix as deleteAccount. The String body comes from whatever converter
     * the Retrofit instance registers, and on a non-2xx status it is null while the payload sits
     * in errorBody.
     */
    @DELETE("api/v1/auth/logout")
    suspend fun logoutAccount(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<String>
    //endregion

    //region Отзыв
    @POST("/api/v1/appeal")
    suspend fun registerAppeal(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body feedbackBody: FeedbackBody
    ): Response<ResponseItem>
    //endregion

    //region Данные для главного экрана
    @GET("api/v1/main")
    suspend fun getHomeData(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<MainData>
    //endregion

    //region Обновление статуса целевого номера
    @PUT("api/v1/notification")
    suspend fun updateStatusTarget(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body bodyStatusTarget: BodyStatusTarget
    ): Response<String>
    //endregion

    //region Нотификации юзера
    @GET("api/v1/notification")
    suspend fun getNotification(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<List<Notification>>
    //endregion

    //region услуги пользователя
    @GET("api/v1/service")
    suspend fun getUserServices(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<ServiceRoot>
    //endregion

    //region Регионы и офисы
    @GET("api/v1/office")
    suspend fun getRegionAndOffices(): Response<List<RegionAndOffices>>
    //endregion

    //region Детализация
    @GET("api/v1/detailing")
    suspend fun getDetailingQuery(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<DetailRoot>
    /**
     * Returns a list, so a successful response with an empty list is distinct from a failed
     * response whose body is null.
     */
    @GET("api/v1/detailing/min")
    suspend fun getDetailingMin(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<List<DetailingMinRoot>>
    /**
     * Shares its path with getDetailingQuery. The HTTP method alone decides between reading
     * DetailRoot (GET) and sending a CreateQueryBody that yields a DetailQuery (POST).
     */
    @POST("api/v1/detailing")
    suspend fun createDetailQuery(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body body: CreateQueryBody
    ): Response<DetailQuery>
    /**
     * Not a suspend method, so nothing is sent until the returned Call is executed or enqueued. A
     * Call can run only once, so it must be cloned to retry. ResponseBody carries the raw stream,
     * which the caller must read and close. Unlike its neighbours it sends no referrer header, and
     * id is URL-encoded as one path segment.
     */
    @GET("api/v1/detailing/{id}")
    fun getDetailingPdf(
        @Header("Authorization") bearerToken: String,
        @Path("id") id: String,
    ): Call<ResponseBody>
    /**
     * PUT on the otp path, carrying the CheckSmsBody. The same path is used with POST by sendOtp.
     */
    @PUT("api/v1/otp")
    suspend fun checkSms(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body checkSmsBody: CheckSmsBody,
    ): Response<String>
    @POST("api/v1/otp")
    suspend fun sendOtp(
        @Header("Authorization") bearerToken: String,
    ): Response<SendOtpResponse>
    //endregion

    //region Доступные тарифы
    @GET("api/v1/rateplane/accessible")
    suspend fun getAccessibleTariffs(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<AccessibleTariffResponse>
    //endregion

    //region Тарифы и его смена
    @GET("api/v1/rateplane")
    suspend fun getUserTariff(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<Tariff>

    /**
     * The v2 tariff listing takes only Authorization and returns TariffNewParent. The v1
     * getUserTariff above also sends referrer and returns a single Tariff.
     */
    @GET("api/v2/rateplane")
    suspend fun getTariffs(
        @Header("Authorization") bearerToken: String,
    ): Response<TariffNewParent>

    /**
     * Same v1 rateplane path as getUserTariff, but with PUT and a ChangeTariffBody.
     */
    @PUT("api/v1/rateplane")
    suspend fun changeTariff(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body changeTariffBody: ChangeTariffBody
    ): Response<ChangeTariffResponse>
    //endregion

    //region Доступные услуги
    @GET("api/v2/service/accessible")
    suspend fun getAccessibleServices(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<List<List<AccessibleServices>>>
    //endregion

    //region Пакеты на номере
    @GET("api/v1/pack")
    suspend fun getPacks(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<RemainsRoot>
    //endregion

    //region Доступные пакеты
    @GET("api/v1/pack/accessible")
    suspend fun getAccessiblePacks(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<AccessiblePacksRoot>
    //endregion

    //region Устройства
    @GET("api/v1/auth/devices")
    suspend fun getDevices(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<List<Device>>

    @HTTP(method = "DELETE", hasBody = true, path = "api/v1/auth/devices")
    suspend fun removeDevices(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body removeDeviceBody: RemoveDeviceBody
    ): Response<Boolean>
    //endregion

    //region История списаний и пополнений
    @GET("api/v2/history")
    suspend fun getHistoryNew(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Query("start_date") startDate: String,
        @Query("end_date") endDate: String,
    ): Response<HistoryResponse>
    //endregion

    //region Поиск
    @GET("api/v1/search")
    suspend fun getSearchWordResult(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Query("query") searchWord: String
    ): Response<List<SearchWord>>
    //endregion

    //region Игра
    @POST("/api/v1/game/transaction")
    suspend fun transactionGame(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Body transactionGameBody: TransactionGameBody
    ) : Response<TransactionGameResponse>

    /**
     * GET on auth/game returns the same LoginResponse model as loginUser. destroyTokenGame uses
     * the same path with DELETE.
     */
    @GET("api/v1/auth/game")
    suspend fun getTokenGame(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String
    ): Response<LoginResponse>

    @HTTP(method = "DELETE", path = "api/v1/auth/game")
    suspend fun destroyTokenGame(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String
    ): Response<LoginResponse>

    /**
     * service_id travels as a query parameter, not a body. For example, serviceId 5 gives
     * game/service?service_id=5. Parameter order does not affect the request, and no referrer
     * header is sent.
     */
    @POST("/api/v1/game/service")
    suspend fun subscriptionOnGame(
        @Query("service_id") serviceId: Int,
        @Header("Authorization") token: String,
    ): Response<TransactionGameResponse>

    /**
     * Mirrors subscriptionOnGame on the same path and query, with DELETE in place of POST.
     */
    @DELETE("/api/v1/game/service")
    suspend fun subscriptionOffGame(
        @Query("service_id") serviceId: Int,
        @Header("Authorization") token: String,
    ): Response<TransactionGameResponse>
    //endregion

    //region Роуминг
    @GET("api/v1/roaming")
    suspend fun getRoaming(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<List<Roaming>>

    /**
     * The Int id is written into the path, so id 7 requests api/v1/roaming/7. The result is still
     * a list, which may be empty.
     */
    @GET("api/v1/roaming/{id}")
    suspend fun getCurrentCountryRoaming(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Path("id") id: Int
    ): Response<List<CurrentCountryRoaming>>
    //endregion

    //region Переадресация
    @GET("api/v1/forwarding")
    suspend fun getForwarding(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
    ): Response<ForwardingRoot>

    /**
     * The ForwardingOTP body is named requestId here, and all four forwarding toggles return
     * ForwardingLifeResponse.
     */
    @POST("api/v1/forwarding/sms")
    suspend fun turnOnForwardingSms(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Body requestId : ForwardingOTP
    ): Response<ForwardingLifeResponse>

    /**
     * Removes SMS forwarding with a bodyless DELETE on the path turnOnForwardingSms posts to.
     */
    @HTTP(method = "DELETE", path = "api/v1/forwarding/sms")
    suspend fun turnOffForwardingSms(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
    ): Response<ForwardingLifeResponse>

    @POST("api/v1/forwarding/life")
    suspend fun turnOnForwardingLife(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        ): Response<ForwardingLifeResponse>

    /**
     * Bodyless DELETE on the same path as turnOnForwardingLife.
     */
    @HTTP(method = "DELETE", path = "api/v1/forwarding/life")
    suspend fun turnOffForwardingLife(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String
    ): Response<ForwardingLifeResponse>
    //endregion

    //region Новый абонент
    @GET("api/v1/shop/tarif_list")
    suspend fun getTariffRoot(): Response<TariffRoot>

    /**
     * Sends no Authorization header, like getTariffRoot. searchNumber is non-null, so an empty
     * string still sends search= rather than leaving the parameter out.
     */
    @GET("api/v1/shop/search")
    suspend fun getSearchResult(
        @Query("search") searchNumber: String
    ): Response<List<RootNumber>>

    @Multipart
    @POST("api/v1/shop/store")
    suspend fun confirmOrder(
        @Part("phone") phone: RequestBody,
        @Part("phone_price") phonePrice: RequestBody,
        @Part("rtpl_id") rtplId: RequestBody,
        @Part("pack_id") packId: RequestBody,
        @Part("contact_phone") contactPhone: RequestBody,
        @Part("office_id") officeId: Int?,
        @Part("office_address") officeAddress: String?,
        @Part("deliver") deliver: Int,
        @Part userPhoto: MultipartBody.Part,
        @Part backPhoto: MultipartBody.Part,
        @Part frontPhoto: MultipartBody.Part,
    ): Response<String>
    //endregion

    //region Международный звонок
    @GET("/api/v1/international_calls")
    suspend fun getInternationalCall(
        @Header("Authorization") bearerToken: String
    ): Response<List<InternationalCallResponse>>
    //endregion

    //region ДМС
    @GET("/api/v1/employee/dms")
    suspend fun getDmsData(
        @Header("Authorization") bearerToken: String
    ): Response<DmsData>
    //endregion

    //region Service
    @POST("api/v1/service")
    suspend fun turnOnService(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body turnOnServiceBody: ItemBody
    ): Response<ItemResponse>

    @HTTP(method = "DELETE", hasBody = true, path = "api/v1/service")
    suspend fun turnOffService(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body turnOffServiceBody: ItemBody
    ): Response<ItemResponse>
    //endregion

    //region Pack
    @POST("api/v1/pack")
    suspend fun turnOnPack(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body turnOnPackBody: ItemBody
    ): Response<ItemResponse>

    @HTTP(method = "DELETE", hasBody = true, path = "api/v1/pack")
    suspend fun turnOffPack(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Body packBody: ItemBody
    ) : Response<ItemResponse>
    //endregion

    //region Пакеты Самолет
    @GET("/api/v1/pack/exchange/min-mb/limits")
    suspend fun getLimitExchangeMin(
        @Header("Authorization") bearerToken: String
    ): Response<LimitExchangeMinResponse>

    /**
     * Leading-slash path, so it resolves from the host root. minuteVolume 100 becomes
     * ?minute_volume=100. getLimitExchangeMin reads from the same path prefix plus /limits.
     */
    @GET("/api/v1/pack/exchange/min-mb")
    suspend fun getExchangeMin(
        @Header("Authorization") bearerToken: String,
        @Query("minute_volume") minuteVolume: Int
    ): Response<ResponseItem>
    //endregion

    //region Пакет Подарочный безлимит
    @GET("api/v1/pack/gift")
    suspend fun giftDiscount(
        @Header("Authorization") bearerToken: String,
        @Query("receiver") receiver: String
    ): Response<GiftDiscountResponse>

    /**
     * Shares the pack/gift path with giftDiscount. The GET passes receiver as a query, while this
     * POST sends a BodyGiftDiscount and returns ItemResponse.
     */
    @POST("api/v1/pack/gift")
    suspend fun postGiftDiscount(
        @Header("Authorization") bearerToken: String,
        @Body bodyGiftDiscount: BodyGiftDiscount
    ): Response<ItemResponse>
    //endregion

    //region Отключение пакета с аннулированием
    @HTTP(method = "DELETE", hasBody = true, path = "api/v1/pack/charge")
    suspend fun turnOffPackAnulirovat(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Body bodyTurnOffPackAnulirovat: BodyTurnOffPackAnulirovat
    ): Response<ItemResponse>
    //endregion

    //region Конструктор
    @GET("api/v1/rateplane/constructor")
    suspend fun getConstructorCombination(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String
    ): Response<ConstructorCombinationResponse>

    /**
     * POST on the constructor path that getConstructorCombination reads with GET.
     */
    @POST("api/v1/rateplane/constructor")
    suspend fun turnOnConstructor(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body constructorOrder: ConstructorOrder
    ): Response<ResponseItem>

    /**
     * All four query values are required Ints and are appended in declared order. For example, 1,
     * 500, 10, 100 gives ?add_service=1&voice_vol=500&gprs_vol=10&sms_vol=100.
     */
    @GET("api/v1/rateplane/constructor/price")
    suspend fun getConstructorPrice(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Query("add_service") addService: Int,
        @Query("voice_vol") voiceVol: Int,
        @Query("gprs_vol") gprsVol: Int,
        @Query("sms_vol") smsVol: Int
    ): Response<ConstructorPriceResponse>
    //endregion


    //region Конструктор 2 поколения
    @GET("api/v2/rateplane/constructor")
    suspend fun getConstructor2Combination(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String
    ): Response<Constructor2CombinationResponse>

    /**
     * The v2 order reuses the v1 ConstructorOrder body type and ResponseItem result. Only the path
     * version differs.
     */
    @POST("api/v2/rateplane/constructor")
    suspend fun turnOnConstructor2(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body constructorOrder: ConstructorOrder
    ): Response<ResponseItem>

    /**
     * Same four required query parameters and ConstructorPriceResponse as getConstructorPrice,
     * sent to the v2 path.
     */
    @GET("api/v2/rateplane/constructor/price")
    suspend fun getConstructor2Price(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Query("add_service") addService: Int,
        @Query("voice_vol") voiceVol: Int,
        @Query("gprs_vol") gprsVol: Int,
        @Query("sms_vol") smsVol: Int
    ): Response<ConstructorPriceResponse>
    //endregion

    //region Плпаки
    @POST("api/v1/bonus/")
    suspend fun turnOnPlPack(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Body turnOnPlPackBody: TurnOnPlpackBody
    ): Response<ItemResponse>

    /**
     * Bonus summary read with the standard two headers. turnOnPlPack above posts to api/v1/bonus/
     * with a trailing slash.
     */
    @GET("api/v1/bonus/main")
    suspend fun getBonus(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
    ): Response<BonusValue>

    @GET("api/v1/bonus/history")
    suspend fun getBonusHistoryRoot(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String,
        @Query("start_date") startDate: String?,
        @Query("end_date") endDate: String?
    ): Response<List<BonusHistory>>
    //endregion

    //region Помощь
    @GET("api/v1/help")
    suspend fun getCategoryAndHelp(): Response<List<CategoryAndHelp>>
    //endregion

    //region Консультант чат
    @Multipart
    @POST("api/v2/operator/message")
    suspend fun sendMessage(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Part("text") text: String?,
        @Part file: MultipartBody.Part?,
        @Part("appeal_id") appealId: Int?,
        @Part("message_id") messageId: Int?,
        @Part("command") command: String?,
        @Part("callback_data") callbackData: String?,
    ): Response<ResponseSendMessage>

    /**
     * Reads messages from the path that sendMessage posts multipart to. In that multipart call,
     * every nullable part that is null is left out of the request.
     */
    @GET("api/v2/operator/message")
    suspend fun getMessage(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String
    ): Response<ResponseGetMessage>

    @POST("api/v2/operator/login")
    suspend fun startDialog(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Header("destination")destination: Int,
        @Query("user_name") userName: String?
    ): Response<ResponseItem>

    /**
     * Closing the chat is a GET, not a DELETE, and it returns only a String.
     */
    @GET("api/v2/operator/close")
    suspend fun closeChat(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
    ): Response<String>
    //endregion

    //region Новогодние подарки (Дед Мороз)
    @POST("api/v1/discount/santa")
    suspend fun registerDiscount(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
    ): Response<ResponseItem>
    /**
     * SantaBody is passed under the name receiver. registerDiscount on the parent path takes no
     * body at all.
     */
    @POST("api/v1/discount/santa/message")
    suspend fun sendSantaMessage(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Body receiver: SantaBody
    ): Response<ResponseItem>
    //endregion

    //region Нотификация - новое сообщение чата
    @GET("api/v1/notification/unread")
    suspend fun unreadChatNotification(
        @Header("Authorization") bearerToken: String,
        @Header("referrer") referrer: String
    ): Response<UnreadChatNotification>
    //endregion

    //region Причины отзыва
    @GET("/api/v1/csi-mark/{action}")
    suspend fun getReasons(
        @Header("Authorization") bearerToken: String,
        @Path("action") action: String
    ): Response<CSIMarks>
    //endregion

    //region отпрвать отзыв
    @POST("/api/v1/csi-mark")
    suspend fun sendFeedback(
        @Header("Authorization") bearerToken: String,
        @Body feedBack: CSIFeedback
    ): Response<CSIFeedbackResponse>
    //endregion

    //region Пополнение баланса (Доверительный платеж)
    @GET("api/v1/payment/trust")
    suspend fun getTrustPayment(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String
    ): Response<TrustResponse>

    /**
     * POST with a TrustBody, on the same path that getTrustPayment reads and repealTrustPayment
     * deletes.
     */
    @POST("api/v1/payment/trust")
    suspend fun createTrustPayment(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String,
        @Body amount: TrustBody
    ): Response<ResponseItem>

    /**
     * Bodyless DELETE that revokes on the trust path, with only the two headers.
     */
    @DELETE("api/v1/payment/trust")
    suspend fun repealTrustPayment(
        @Header("Authorization") token: String,
        @Header("referrer") referrer: String
    ): Response<ResponseItem>
    //endregion

    //region Спецпредложение
    @GET("/api/v1/offer")
    suspend fun getUserOffers(
        @Header("Authorization") bearerToken: String
    ): Response<ArrayList<Offer>>

    /**
     * Leading-slash path, so it resolves from the host root. It sends only Authorization plus the
     * OfferCallback body.
     */
    @POST("/api/v1/offer/callback")
    suspend fun sendOffersCallback(
        @Header("Authorization") bearerToken: String,
        @Body offerCallback: OfferCallback
    ): Response<OfferCallbackResponse>
    //endregion

    //region MegaChallenge
    @GET("/api/v1/mega-challenge/main")
    suspend fun getMainMegaChallenge(
        @Header("Authorization") bearerToken: String
    ): Response<MainMegaChallengeResponse>

    /**
     * level_id is put into the path, so id 3 posts to /api/v1/mega-challenge/level/3/active.
     * deactivateLevel uses the same path with DELETE.
     */
    @POST("/api/v1/mega-challenge/level/{level_id}/active")
    suspend fun activeLevel(
        @Header("Authorization") bearerToken: String,
        @Path("level_id") id: Int
    ): Response<String>

    /**
     * Same path as activeLevel. The HTTP method decides whether the level is switched on or off.
     */
    @DELETE("/api/v1/mega-challenge/level/{level_id}/active")
    suspend fun deactivateLevel(
        @Header("Authorization") bearerToken: String,
        @Path("level_id") id: Int
    ): Response<String>

    /**
     * GET on the level's progress-bar sub-path, returning a ProgressBar.
     */
    @GET("/api/v1/mega-challenge/level/{level_id}/progress-bar")
    suspend fun progressBar(
        @Header("Authorization") bearerToken: String,
        @Path("level_id") id: Int
    ): Response<ProgressBar>

    /**
     * Sibling of progressBar under the same level_id, reading the progress path into a LevelList.
     */
    @GET("/api/v1/mega-challenge/level/{level_id}/progress")
    suspend fun getLevelProgressByLevelId(
        @Header("Authorization") bearerToken: String,
        @Path("level_id") id: Int
    ): Response<LevelList>

    /**
     * POST with no body on the level's reward sub-path. The result is only a String.
     */
    @POST("/api/v1/mega-challenge/level/{level_id}/reward")
    suspend fun claimReward(
        @Header("Authorization") bearerToken: String,
        @Path("level_id") id: Int
    ): Response<String>
    //endregion

    //region MegaLife
    @POST("/api/v1/invitation/{receiver}")
    suspend fun sendInvitationToLife(
        @Header("Authorization") bearerToken: String,
        @Path("receiver") phoneNumber: String
    ): Response<Invitation>
    //endregion

    //region Ещё
    @GET("/api/v2/more")
    suspend fun getMoreData(
        @Header("Authorization") bearerToken: String
    ): Response<MoreItemResponse>
    //endregion
}
