/*
 * Turns each PersonalCabApi endpoint into a call that the data layer can use. Most methods are
 * suspend functions that run one api call inside ApiCall.safeApiCall and return its DataResponse.
 * The two-argument turnOnPack and turnOnService, and getInternationalCall, return a Flow of
 * Resource from ApiCall.safeApiCallFlow. getDetailingPdf hands back the raw Retrofit Call. For
 * authorization, most methods build the header as "Bearer $token", while a few pass the token
 * through toBearer() or unchanged, and each method sends either the caller's referrer or a fixed
 * screen-name string. The only shared state is the single api instance, and the class imposes no
 * order on its calls.
 */
package ru.torronor.torronor.megafon.personal_cab.data.datasource

import java.io.File
import kotlinx.coroutines.flow.Flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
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
import ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent.OrderBody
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
import ru.torronor.torronor.megafon.personal_cab.data.network.PersonalCabApi
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.utills.toBearer

// Wraps the personal cabinet and registration API calls; every call goes through ApiCall.safeApiCall
// and authorized calls send the token as a "Bearer" header.
class RemoteDataSource {

    /**
     * The api client is fetched once, when a RemoteDataSource is constructed, and every method
     * below uses it. The class has no other fields, so it keeps no user session: callers must
     * supply the token, and usually the referrer, on every call.
     */
    private val api: PersonalCabApi = RetrofitClient.getPersonalCabApi()


    /**
     * Registration sends no token, because the endpoint is called with only the request body. The
     * call is wrapped in safeApiCall like the authorized calls.
     */
    suspend fun registerUser(registrationBody: RegistrationBody): DataResponse<RegistrationResponse> =
        ApiCall.safeApiCall { api.registerUser(registrationBody) }

    /**
     * Login also takes no token. The caller gets back a DataResponse of LoginResponse rather than
     * a raw Retrofit result.
     */
    suspend fun loginUser(loginBody: LoginBody): DataResponse<LoginResponse> =
        ApiCall.safeApiCall { api.loginUser(loginBody) }

    /**
     * The token is prefixed here with the literal "Bearer " through string interpolation, and the
     * referrer is forwarded unchanged. The result is typed as a plain String payload.
     */
    suspend fun logoutAccount(token: String, referrer: String): DataResponse<String> =
        ApiCall.safeApiCall { api.logoutAccount("Bearer $token", referrer) }

    /**
     * Deleting the account has the same shape as logout: a Bearer header, the caller's referrer,
     * and a String payload.
     */
    suspend fun deleteAccount(token: String, referrer: String): DataResponse<String> =
        ApiCall.safeApiCall { api.deleteAccount("Bearer $token", referrer) }

    suspend fun getHomeData(token: String, referrer: String): DataResponse<MainData> =
        ApiCall.safeApiCall { api.getHomeData("Bearer $token", referrer) }

    /**
     * The method name and the endpoint name differ: this wrapper calls api.getPacks and types the
     * result as RemainsRoot.
     */
    suspend fun getRemainsRoot(token: String, referrer: String): DataResponse<RemainsRoot> =
        ApiCall.safeApiCall { api.getPacks("Bearer $token", referrer) }

    /**
     * The caller's BodyTurnOffPackAnulirovat is forwarded as the request body without change,
     * after the Bearer header and the referrer.
     */
    suspend fun turnOffPackAnulirovat(
        token: String,
        referrer: String,
        bodyTurnOffPackAnulirovat: BodyTurnOffPackAnulirovat
    ): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOffPackAnulirovat("Bearer $token", referrer, bodyTurnOffPackAnulirovat) }

    /**
     * This suspend overload takes an explicit referrer. The overload further down with two
     * parameters and no referrer returns a Flow instead, and Kotlin tells the two apart by their
     * parameter lists.
     */
    suspend fun turnOnPack(
        token: String, referrer: String, itemBody: ItemBody,
    ): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOnPack("Bearer $token", referrer, itemBody) }

    /**
     * No referrer is sent. The second argument to api.giftDiscount is the receiver string, in the
     * slot where most other wrappers pass the referrer.
     */
    suspend fun giftDiscount(
        token: String, receiver: String
    ): DataResponse<GiftDiscountResponse> =
        ApiCall.safeApiCall { api.giftDiscount("Bearer $token", receiver) }

    /**
     * The gift is submitted as a BodyGiftDiscount, again without a referrer, and the result is a
     * generic ItemResponse.
     */
    suspend fun postGiftDiscount(
        token: String, bodyGiftDiscount: BodyGiftDiscount
    ): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.postGiftDiscount("Bearer $token", bodyGiftDiscount) }



    /**
     * Only the Bearer header goes to this endpoint; there is no referrer.
     */
    suspend fun getLimitExchangeMin(token: String): DataResponse<LimitExchangeMinResponse> =
        ApiCall.safeApiCall { api.getLimitExchangeMin("Bearer $token") }

    /**
     * minuteVolume goes to the api as the Int it is, with no range check here. Any limit would
     * come from getLimitExchangeMin or from the server.
     */
    suspend fun getExchangeMin(token: String, minuteVolume: Int): DataResponse<ResponseItem> =
        ApiCall.safeApiCall { api.getExchangeMin("Bearer $token", minuteVolume) }

    suspend fun getUserServices(token: String, referrer: String): DataResponse<ServiceRoot> =
        ApiCall.safeApiCall { api.getUserServices("Bearer $token", referrer) }

    /**
     * The payload is a list of lists of AccessibleServices, passed up with its grouping unchanged.
     */
    suspend fun getAccessibleService(token: String, referrer: String): DataResponse<List<List<AccessibleServices>>> =
        ApiCall.safeApiCall { api.getAccessibleServices("Bearer $token", referrer) }

    suspend fun getAccessiblePacks(token: String, referrer: String): DataResponse<AccessiblePacksRoot> =
        ApiCall.safeApiCall { api.getAccessiblePacks("Bearer $token", referrer) }

    /**
     * The request body type is ItemBody, the same type used to turn packs on and off.
     */
    suspend fun turnOnService(token: String, referrer: String, packBody: ItemBody): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOnService("Bearer $token", referrer, packBody) }

    /**
     * This Flow variant builds the header with token.toBearer() rather than interpolation and
     * always sends an empty referrer. The call runs inside safeApiCallFlow, so nothing happens
     * until the returned Flow is collected.
     */
    fun turnOnPack(token: String, packBody: ItemBody): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.turnOnPack(token.toBearer(), "", packBody)
    }

    /**
     * This is the Flow counterpart of the suspend turnOnService. It also uses toBearer() and an
     * empty referrer, and runs only when the Flow is collected.
     */
    fun turnOnService(token: String, packBody: ItemBody): Flow<Resource<DataResponse<ItemResponse>>> = ApiCall.safeApiCallFlow {
        api.turnOnService(token.toBearer(), "", packBody)
    }

    /**
     * Turning a service off reuses ItemBody and returns ItemResponse, mirroring turnOnService.
     */
    suspend fun turnOffService(token: String, referrer: String, packBody: ItemBody): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOffService("Bearer $token", referrer, packBody) }

    /**
     * Turning a pack off follows the same pattern as turnOffService, but against the pack
     * endpoint.
     */
    suspend fun turnOffPack(token: String, referrer: String, packBody: ItemBody): DataResponse<ItemResponse> =
        ApiCall.safeApiCall { api.turnOffPack("Bearer $token", referrer, packBody) }



    suspend fun getBonus(
        token: String,
        referrer: String
    ): DataResponse<BonusValue> {
        // The bonus balance request sends the Bearer header and the caller's referrer.
        return ApiCall.safeApiCall { api.getBonus("Bearer $token", referrer) }
    }

    /**
     * startDate and endDate may be null and are passed through unchanged, so the filter a null
     * date gives is decided by the api.
     */
    suspend fun getBonusHistoryRoot(
        token: String,
        startDate: String?,
        endDate: String?,
    ): DataResponse<List<BonusHistory>> {
        return ApiCall.safeApiCall {
            // The referrer here is fixed to "BonusHistoryFragment" rather than taken from the
            // caller.
            api.getBonusHistoryRoot("Bearer $token", "BonusHistoryFragment", startDate, endDate)
        }
    }

    suspend fun turnOnPlPack(
        token: String,
        referrer: String,
        turnOnPlpackBody: TurnOnPlpackBody
    ): DataResponse<ItemResponse> {
        // The caller's TurnOnPlpackBody is forwarded as is, and the result is an ItemResponse.
        return ApiCall.safeApiCall { api.turnOnPlPack("Bearer $token", referrer, turnOnPlpackBody) }
    }

    suspend fun getUserTariff(token: String, referrer: String): DataResponse<Tariff> {
        return ApiCall.safeApiCall { api.getUserTariff("Bearer $token", referrer) }
    }

    /**
     * The caller receives the available tariffs as an AccessibleTariffResponse wrapped in
     * DataResponse.
     */
    suspend fun getAccessibleTariffs(
        token: String,
        referrer: String
    ): DataResponse<AccessibleTariffResponse> {
        return ApiCall.safeApiCall { api.getAccessibleTariffs("Bearer $token", referrer) }
    }

    /**
     * This endpoint takes only the Bearer header, with no referrer.
     */
    suspend fun getTariffs(token: String): DataResponse<TariffNewParent> {
        return ApiCall.safeApiCall { api.getTariffs("Bearer $token") }
    }

    /**
     * rtplId is nullable and goes into the body without a null check.
     */
    suspend fun changeTariff(
        token: String,
        referrer: String,
        rtplId: Int?,
        isTrustPayment: Boolean
    ): DataResponse<ChangeTariffResponse> {
        return ApiCall.safeApiCall {
            // The ChangeTariffBody is built inside the block given to safeApiCall, so the body is
            // created only when that block runs.
            val body = ChangeTariffBody(rtplId, isTrustPayment)
            api.changeTariff("Bearer $token", referrer, body)
        }
    }

    suspend fun getRoaming(
        token: String,
        referrer: String,
    ): DataResponse<List<Roaming>> {
        return ApiCall.safeApiCall { api.getRoaming("Bearer $token", referrer) }
    }

    /**
     * countryId is an Int and is forwarded as the third api argument after the referrer.
     */
    suspend fun getCurrentCountryRoaming(
        token: String,
        referrer: String,
        countryId: Int
    ): DataResponse<List<CurrentCountryRoaming>> {
        return ApiCall.safeApiCall { api.getCurrentCountryRoaming("Bearer $token", referrer, countryId) }
    }


    /**
     * The result is a list of DetailingMinRoot passed straight from the api.
     */
    suspend fun getDetailingMin(
        token: String,
        referrer: String,
    ): DataResponse<List<DetailingMinRoot>> {
        return ApiCall.safeApiCall { api.getDetailingMin("Bearer $token", referrer) }
    }



    /**
     * The method is named getDetailQueries but calls api.getDetailingQuery.
     */
    suspend fun getDetailQueries(token: String, referrer: String): DataResponse<DetailRoot> {
        return ApiCall.safeApiCall { api.getDetailingQuery("Bearer $token", referrer) }
    }

    /**
     * The caller's CreateQueryBody is sent to create a detailing query, and the created
     * DetailQuery comes back.
     */
    suspend fun createQueryDetail(token: String, referrer: String, body: CreateQueryBody): DataResponse<DetailQuery> {
        return ApiCall.safeApiCall { api.createDetailQuery("Bearer $token", referrer, body) }
    }

    /**
     * Unlike the other detailing calls, this one is not wrapped in safeApiCall, adds no "Bearer "
     * prefix and sends no referrer. The token string is passed exactly as given, and the Call is
     * returned without being run, so the caller must execute or enqueue it and handle its errors
     * and body.
     */
    fun getDetailingPdf(token: String, id: String): Call<ResponseBody> {
        return api.getDetailingPdf(token, id)
    }

    /**
     * Sending the OTP takes only the Bearer header. SendOtpResponse is what the caller gets back.
     */
    suspend fun sendOtp(token: String): DataResponse<SendOtpResponse> {
        return ApiCall.safeApiCall { api.sendOtp("Bearer $token") }
    }

    /**
     * The caller's CheckSmsBody is forwarded for verification, and the result is a plain String
     * payload.
     */
    suspend fun checkSms(token: String, referrer: String, checkSmsBody: CheckSmsBody): DataResponse<String> {
        return ApiCall.safeApiCall { api.checkSms("Bearer $token", referrer, checkSmsBody) }
    }

    /**
     * searchWord is forwarded as given, with no trimming or empty check in this method.
     */
    suspend fun getSearchWordResult(token: String, referrer: String, searchWord: String): DataResponse<List<SearchWord>> {
        return ApiCall.safeApiCall { api.getSearchWordResult("Bearer $token", referrer, searchWord) }
    }

    /**
     * date1 and date2 are non-null Strings here, unlike the nullable dates in getBonusHistoryRoot.
     * Their format is whatever the api accepts.
     */
    suspend fun getHistoryNew(token: String, referrer: String, date1: String, date2: String): DataResponse<HistoryResponse> {
        return ApiCall.safeApiCall { api.getHistoryNew("Bearer $token", referrer, date1, date2) }
    }

    suspend fun getForwarding(token: String, referrer: String): DataResponse<ForwardingRoot> {
        return ApiCall.safeApiCall { api.getForwarding("Bearer $token", referrer) }
    }

    /**
     * Turning forwarding on sends no body, only the header and the referrer.
     */
    suspend fun turnOnForwardingLife(token: String, referrer: String): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOnForwardingLife("Bearer $token", referrer) }
    }

    /**
     * The parameter named requestId is a ForwardingOTP and becomes the third api argument.
     */
    suspend fun turnOnForwardingSms(token: String, referrer: String, requestId: ForwardingOTP): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOnForwardingSms("Bearer $token", referrer, requestId) }
    }



    /**
     * Turning forwarding off sends no body, like turnOnForwardingLife.
     */
    suspend fun turnOffForwardingLife(token: String,referrer: String): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOffForwardingLife("Bearer $token", referrer) }
    }

    /**
     * The SMS turn-off call takes no OTP body, unlike turnOnForwardingSms.
     */
    suspend fun turnOffForwardingSms(token: String,referrer: String): DataResponse<ForwardingLifeResponse> {
        return ApiCall.safeApiCall { api.turnOffForwardingSms("Bearer $token", referrer) }
    }

    /**
     * The next three methods send no token and no referrer, so they work without a login.
     */
    suspend fun getRegionAndOffices():DataResponse<List<RegionAndOffices>>{
        return ApiCall.safeApiCall { api.getRegionAndOffices() }
    }

    /**
     * searchNumber is forwarded to api.getSearchResult unchanged.
     */
    suspend fun getSearchNumberResult(searchNumber:String):DataResponse<List<RootNumber>>{
        return ApiCall.safeApiCall { api.getSearchResult(searchNumber) }
    }

    /**
     * The tariff root is fetched with no header or referrer.
     */
    suspend fun getTariffRoot():DataResponse<TariffRoot>{
        return ApiCall.safeApiCall { api.getTariffRoot() }
    }
    /**
     * The order is sent as a multipart request built from the text fields of the body and three
     * image files.
     */
    suspend fun confirmOrder(body: OrderBody, userPhoto: File, frontPhoto: File, backPhoto: File)
            : DataResponse<String> {
        return ApiCall.safeApiCall {
            // The !! here, and on phonePrice, rtplId, packId, contactPhone and deliver, throws
            // NullPointerException inside the block given to safeApiCall if that field of
            // OrderBody is null.
            val phone = body.phone!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val phonePrice = body.phonePrice!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val rtplId = body.rtplId!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val packId = body.packId!!.toRequestBody("text/plain".toMediaTypeOrNull())
            val contactPhone = body.contactPhone!!.toRequestBody("text/plain".toMediaTypeOrNull())
            // officeId and officeAddress are not converted to RequestBody and get no non-null
            // assertion; they are passed to api.confirmOrder as they are.
            val officeId = body.officeId
            val officeAddress = body.officeAddress
            // deliver is asserted non-null, but unlike the other asserted fields it is passed as
            // is instead of being wrapped as text/plain.
            val deliver = body.deliver!!

            // All three photos are labelled image/jpeg whatever their real format. asRequestBody
            // reads each file only when the request is written, so the files must stay on disk
            // until the call finishes.
            val imageBody1 = userPhoto.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // The form field names "selfie", "back_side" and "front_side" are what tie each file
            // to its role in the request.
            val imagePart1 = MultipartBody.Part.createFormData("selfie", userPhoto.name, imageBody1)

            // The back photo is built second, although the parameter list takes frontPhoto before
            // backPhoto.
            val imageBody2 = backPhoto.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val imagePart2 = MultipartBody.Part.createFormData("back_side", backPhoto.name, imageBody2)

            val imageBody3 = frontPhoto.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val imagePart3 = MultipartBody.Part.createFormData("front_side", frontPhoto.name, imageBody3)

            // The arguments follow the confirmOrder api parameter order. The image parts go
            // selfie, back side, front side, so reordering them would send files under the wrong
            // positions.
            api.confirmOrder(
                phone,
                phonePrice,
                rtplId,
                packId,
                contactPhone,
                officeId,
                officeAddress,
                deliver,
                imagePart1,
                imagePart2,
                imagePart3
            )
        }
    }
    /**
     * The devices list is fetched with the Bearer header and the caller's referrer.
     */
    suspend fun getDevices(token: String,referrer: String):DataResponse<List<Device>>{
        return ApiCall.safeApiCall { api.getDevices("Bearer $token", referrer) }
    }
    /**
     * The caller's RemoveDeviceBody is forwarded, and the result is typed as a Boolean payload.
     */
    suspend fun removeDevices(token: String,referrer: String,removeDeviceBody: RemoveDeviceBody):DataResponse<Boolean>{
        return ApiCall.safeApiCall { api.removeDevices("Bearer $token", referrer,removeDeviceBody) }
    }
    /**
     * Notifications come back as a list with the same header and referrer pattern.
     */
    suspend fun getNotification(token: String,referrer: String):DataResponse<List<Notification>>{
        return ApiCall.safeApiCall { api.getNotification("Bearer $token", referrer) }
    }



    /**
     * The named argument call = passes the same kind of block that other methods pass as a
     * trailing lambda.
     */
    suspend fun updateStatusTarget(
        token: String,
        referrer: String,
        bodyStatusTarget: BodyStatusTarget,
    ): DataResponse<String> = ApiCall.safeApiCall(call = { api.updateStatusTarget("Bearer $token", referrer, bodyStatusTarget) })

    /**
     * This request sends no body; the unread-chat state comes back as an UnreadChatNotification.
     */
    suspend fun unreadChatNotification(
        token: String,
        referrer: String,
    ): DataResponse<UnreadChatNotification> =
        ApiCall.safeApiCall(call = { api.unreadChatNotification("Bearer $token", referrer) })


    /**
     * Help categories are fetched with no token and no referrer.
     */
    suspend fun getCategoryAndHelp(
    ): DataResponse<List<CategoryAndHelp>> = ApiCall.safeApiCall(call = { api.getCategoryAndHelp() })

    /**
     * destination is an Int and userName may be null. Both are forwarded unchanged to start the
     * dialog.
     */
    suspend fun startDialog(
        token: String,
        referrer: String,
        destination: Int,
        userName: String?,
    ): DataResponse<ResponseItem> =
        ApiCall.safeApiCall(call = { api.startDialog("Bearer $token", referrer, destination, userName) })

    /**
     * Text messages and the file upload in sendFileMessage share api.sendMessage. Here the fourth
     * argument, the file part, is always null, and the text, appealId, messageId, command and
     * callbackData are forwarded as given.
     */
    suspend fun sendMessage(
        token: String,
        referrer: String,
        text: String?,
        appealId: Int?,
        messageId: Int?,
        command: String?,
        callbackData: String?,
    ): DataResponse<ResponseSendMessage> =
        ApiCall.safeApiCall(call = { api.sendMessage("Bearer $token", referrer, text, null, appealId, messageId, command, callbackData) })


    /**
     * This method sends a file through the same api.sendMessage. It puts the file in the form
     * field "file", marks it image/jpeg whatever its content, and passes null for text and every
     * other optional argument.
     */
    suspend fun sendFileMessage(
        token: String,
        referrer: String,
        file: File
    ): DataResponse<ResponseSendMessage> =
        ApiCall.safeApiCall(call = {
            val requestFile = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            val fileMessage = MultipartBody.Part.createFormData("file", file.name, requestFile)
            api.sendMessage(
                "Bearer $token",
                referrer,
                null,
                fileMessage,
                null,
                null,
                null,
                null
            )
        })

    /**
     * The token parameter is declared nullable here and in getMessage, unlike most other methods,
     * and it is interpolated into the header without a check.
     */
    suspend fun closeChat(
        token: String?,
        referrer: String,
    ): DataResponse<String> = ApiCall.safeApiCall(call = { api.closeChat("Bearer $token", referrer) })

    /**
     * Messages are fetched through the same nullable-token pattern as closeChat.
     */
    suspend fun getMessage(
        token: String?,
        referrer: String,
    ): DataResponse<ResponseGetMessage> =
        ApiCall.safeApiCall(call = { api.getMessage("Bearer $token", referrer) })

    /**
     * This request sends no body, only the header and the referrer.
     */
    suspend fun registerDiscount(
        token: String,
        referrer: String,
    ): DataResponse<ResponseItem> = ApiCall.safeApiCall(call = { api.registerDiscount("Bearer $token", referrer) })

    /**
     * langId and receiver are packed into a SantaBody, which is created inside the call block.
     */
    suspend fun sendSantaMessage(
        token: String,
        referrer: String,
        langId: Int,
        receiver: String
    ): DataResponse<ResponseItem> = ApiCall.safeApiCall(
        call = { api.sendSantaMessage("Bearer $token", referrer, SantaBody(langId, receiver)) })



    //Доверительный платеж
    suspend fun getTrustPayment(
        token: String,
        referrer: String
    ): DataResponse<TrustResponse> {
        // The trust payment state is fetched with the Bearer header and the caller's referrer.
        return ApiCall.safeApiCall { api.getTrustPayment("Bearer $token", referrer) }
    }

    /**
     * amount is an Int and is wrapped in a TrustBody with no range check in this method.
     */
    suspend fun createTrustPayment(
        token: String,
        referrer: String,
        amount: Int
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            val body = TrustBody(amount)
            api.createTrustPayment("Bearer $token", referrer, body)
        }
    }

    /**
     * Repealing the trust payment sends no body, only the header and the referrer.
     */
    suspend fun repealTrustPayment(
        token: String,
        referrer: String
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.repealTrustPayment("Bearer $token", referrer)
        }
    }


    //Конструктор 1 пакета
    suspend fun getConstructorCombination(token: String): DataResponse<ConstructorCombinationResponse> {
        // The constructor calls in this group always send the fixed referrer
        // "ConstructorFragment".
        return ApiCall.safeApiCall {
            api.getConstructorCombination("Bearer $token", "ConstructorFragment")
        }
    }

    /**
     * The ConstructorOrder is built positionally as addServices, voiceVol, gprsVol, smsVol,
     * isTrustPayment, so the argument order must match that constructor.
     */
    suspend fun turnOnConstructor(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int,
        isTrustPayment: Boolean
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.turnOnConstructor(
                "Bearer $token",
                "ConstructorFragment",
                ConstructorOrder(
                    addServices, voiceVol, gprsVol, smsVol, isTrustPayment
                )
            )
        }
    }

    /**
     * This takes the same four volumes as turnOnConstructor, without isTrustPayment, and sends
     * them as separate arguments rather than a body. A price can therefore be requested for a
     * combination before it is ordered.
     */
    suspend fun getConstructorPrice(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int
    ): DataResponse<ConstructorPriceResponse> {
        return ApiCall.safeApiCall {
            api.getConstructorPrice(
                "Bearer $token", "ConstructorFragment",
                addServices, voiceVol, gprsVol, smsVol
            )
        }
    }

    //Конструктор 2 пакета
    suspend fun getConstructor2Combination(token: String): DataResponse<Constructor2CombinationResponse> {
        // The second constructor variant uses its own endpoints, but the same referrer and, for
        // orders and prices, the same ConstructorOrder and ConstructorPriceResponse types.
        return ApiCall.safeApiCall {
            api.getConstructor2Combination("Bearer $token", "ConstructorFragment")
        }
    }

    /**
     * The order is built the same way as in turnOnConstructor; only the api method called is
     * different.
     */
    suspend fun turnOnConstructor2(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int,
        isTrustPayment: Boolean
    ): DataResponse<ResponseItem> {
        return ApiCall.safeApiCall {
            api.turnOnConstructor2(
                "Bearer $token",
                "ConstructorFragment",
                ConstructorOrder(
                    addServices, voiceVol, gprsVol, smsVol, isTrustPayment
                )
            )
        }
    }

    /**
     * This mirrors getConstructorPrice, against the second constructor price endpoint.
     */
    suspend fun getConstructor2Price(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int
    ): DataResponse<ConstructorPriceResponse> {
        return ApiCall.safeApiCall {
            api.getConstructor2Price(
                "Bearer $token", "ConstructorFragment",
                addServices, voiceVol, gprsVol, smsVol
            )
        }
    }




    /**
     * The game calls below send the fixed referrer "GameActivity". The game token comes back as a
     * LoginResponse.
     */
    suspend fun getTokenGame(
        token: String
    ): DataResponse<LoginResponse> {

        return ApiCall.safeApiCall {
            api.getTokenGame("Bearer $token", "GameActivity")
        }
    }

    /**
     * Destroying the game token also returns a LoginResponse and uses the same fixed referrer.
     */
    suspend fun destroyTokenGame(
        token: String
    ): DataResponse<LoginResponse> {

        return ApiCall.safeApiCall {
            api.destroyTokenGame("Bearer $token", "GameActivity")
        }
    }

    /**
     * The caller's TransactionGameBody is forwarded with the "GameActivity" referrer.
     */
    suspend fun transactionGame(
        token: String,
        transactionGameBody: TransactionGameBody
    ): DataResponse<TransactionGameResponse> {

        return ApiCall.safeApiCall {
            api.transactionGame("Bearer $token", "GameActivity", transactionGameBody)
        }
    }

    /**
     * serviceId comes before token, and the token is passed without the "Bearer " prefix and
     * without a referrer.
     */
    suspend fun subscriptionOnGame(
        serviceId: Int,
        token: String
    ): DataResponse<TransactionGameResponse> {

        return ApiCall.safeApiCall {
            api.subscriptionOnGame(serviceId, token)
        }
    }

    /**
     * This has the same argument shape as subscriptionOnGame: serviceId first, the raw token
     * second, and no prefix.
     */
    suspend fun subscriptionOffGame(
        serviceId: Int,
        token: String
    ): DataResponse<TransactionGameResponse> {

        return ApiCall.safeApiCall {
            api.subscriptionOffGame(serviceId, token)
        }
    }

    /**
     * The referrer is fixed to "MapFeedbackFragment", and the caller's FeedbackBody is forwarded.
     */
    suspend fun registerAppeal(
        token: String,
        feedbackBody: FeedbackBody
    ): DataResponse<ResponseItem> {

        return ApiCall.safeApiCall {
            api.registerAppeal("Bearer $token", "MapFeedbackFragment", feedbackBody)
        }
    }

    /**
     * The mega challenge calls send no referrer, only the Bearer header, with ids where needed.
     */
    suspend fun getMegaChallengeMain(
        token: String
    ): DataResponse<MainMegaChallengeResponse> {

        return ApiCall.safeApiCall {
            api.getMainMegaChallenge("Bearer $token")
        }
    }

    /**
     * id is forwarded as an Int, and the progress for that level comes back as a LevelList.
     */
    suspend fun getLevelProgressByLevelId(
        token: String,
        id: Int
    ): DataResponse<LevelList> {

        return ApiCall.safeApiCall {
            api.getLevelProgressByLevelId("Bearer $token", id)
        }
    }

    /**
     * Activating a level returns only a String payload, as do deactivateLevel and claimReward.
     */
    suspend fun activeLevel(
        token: String,
        id: Int
    ): DataResponse<String> {

        return ApiCall.safeApiCall {
            api.activeLevel("Bearer $token", id)
        }
    }

    /**
     * Deactivating takes the same id as activeLevel.
     */
    suspend fun deactivateLevel(
        token: String,
        id: Int
    ): DataResponse<String> {

        return ApiCall.safeApiCall {
            api.deactivateLevel("Bearer $token", id)
        }
    }

    /**
     * The reward is claimed by the same level id.
     */
    suspend fun claimReward(
        token: String,
        id: Int
    ): DataResponse<String> {

        return ApiCall.safeApiCall {
            api.claimReward("Bearer $token", id)
        }
    }



    /**
     * The progress bar for the given id is fetched with only the Bearer header.
     */
    suspend fun progressBar(token: String, id: Int): DataResponse<ProgressBar> = ApiCall.safeApiCall {
        api.progressBar("Bearer $token", id)
    }

    /**
     * phoneNumber is forwarded as given, with no formatting or validation here.
     */
    suspend fun sendInvitationToLife(token: String, phoneNumber: String): DataResponse<Invitation> = ApiCall.safeApiCall {
        api.sendInvitationToLife("Bearer $token", phoneNumber)
    }

    /**
     * The offers come back typed as an ArrayList rather than a List.
     */
    suspend fun getUserOffers(token: String): DataResponse<ArrayList<Offer>> = ApiCall.safeApiCall {
        api.getUserOffers("Bearer $token")
    }

    /**
     * The caller's OfferCallback is forwarded with only the Bearer header.
     */
    suspend fun sendOffersCallback(token: String, offerCallback: OfferCallback): DataResponse<OfferCallbackResponse> = ApiCall.safeApiCall {
        api.sendOffersCallback("Bearer $token", offerCallback)
    }


    /**
     * action is forwarded unchanged to select which CSIMarks set the api returns.
     */
    suspend fun getReasons(token: String, action: String): DataResponse<CSIMarks> = ApiCall.safeApiCall {
        api.getReasons("Bearer $token", action)
    }

    /**
     * The caller's CSIFeedback is sent, and a CSIFeedbackResponse comes back.
     */
    suspend fun sendFeedback(token: String, feedback: CSIFeedback): DataResponse<CSIFeedbackResponse> = ApiCall.safeApiCall {
        api.sendFeedback("Bearer $token", feedback)
    }

    // The token is passed to this endpoint as is, without the "Bearer" prefix
    fun getInternationalCall(token: String): Flow<Resource<DataResponse<List<InternationalCallResponse>>>> = ApiCall.safeApiCallFlow {
        // This is a Flow like the two-argument turnOnPack, so the request runs only when the Flow
        // is collected.
        api.getInternationalCall(token)
    }

    /**
     * The "more" screen data is fetched with only the Bearer header.
     */
    suspend fun getMoreData(token: String): DataResponse<MoreItemResponse> = ApiCall.safeApiCall {
        api.getMoreData("Bearer $token")
    }

    /**
     * The DMS data is fetched the same way as getMoreData, with only the Bearer header and no
     * referrer.
     */
    suspend fun getDmsData(token: String): DataResponse<DmsData> = ApiCall.safeApiCall {
        api.getDmsData("Bearer $token")
    }
}
