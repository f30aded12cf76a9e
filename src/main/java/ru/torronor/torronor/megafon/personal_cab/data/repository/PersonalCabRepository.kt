/*
 * Gives the personal-cabinet screens one entry point for backend operations. The class holds a
 * single RemoteDataSource and passes each call on to it. Almost every method is a suspend function
 * that passes its arguments through unchanged and returns the DataResponse the data source
 * produces, and this class adds no error handling, caching or retries. Three methods have a
 * different shape: the two non-suspend overloads return a Flow of Resource-wrapped responses, and
 * getDetailingPdf returns a Retrofit Call. Only subscriptionGame changes its input, by adding a
 * Bearer prefix to the token. removeDevice is the only other method that builds anything, wrapping
 * its optional token in a request body.
 */
package ru.torronor.torronor.megafon.personal_cab.data.repository

import java.io.File

import kotlinx.coroutines.flow.Flow

import okhttp3.ResponseBody

import retrofit2.Call

import ru.torronor.torronor.megafon.personal_cab.data.datasource.RemoteDataSource
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusHistory
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusValue
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.TurnOnPlpackBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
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
import ru.torronor.torronor.megafon.personal_cab.data.models.search.SearchWord
import ru.torronor.torronor.megafon.personal_cab.data.models.service.AccessibleServices
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceRoot
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallback
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.AccessibleTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ChangeTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Constructor2CombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorCombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorPriceResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffNewParent
import ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment.TrustResponse
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Keeps no state besides the data source, so the result of every method depends only on its
 * arguments and on what RemoteDataSource returns for them.
 */
class PersonalCabRepository {

    /**
     * Built here rather than passed in, so each repository instance creates and owns its own
     * RemoteDataSource, and callers cannot supply a different one without changing this line.
     */
    private val remoteDataSource = RemoteDataSource()

    /**
     * Takes no token, unlike most methods below; the registration body is the whole input, and the
     * typed response comes back without being inspected.
     */
    suspend fun registerUser(body: RegistrationBody): DataResponse<RegistrationResponse> {
        return remoteDataSource.registerUser(body)
    }

    /**
     * Like registerUser, this needs no token; whatever LoginResponse holds is returned as is, and
     * storing any token from it is left to the caller.
     */
    suspend fun loginUser(body: LoginBody): DataResponse<LoginResponse> {
        return remoteDataSource.loginUser(body)
    }

    /**
     * The String payload of the response is not read or checked here, so the caller alone decides
     * what counts as a successful logout.
     */
    suspend fun logoutAccount(token: String, referrer: String): DataResponse<String> {
        return remoteDataSource.logoutAccount(token, referrer)
    }

    /**
     * Same shape as logoutAccount but forwards to a separate data-source method; nothing here asks
     * for confirmation before the request is passed on.
     */
    suspend fun deleteAccount(token: String, referrer: String): DataResponse<String> {
        return remoteDataSource.deleteAccount(token, referrer)
    }

    suspend fun getHomeData(token: String, referrer: String): DataResponse<MainData> {
        return remoteDataSource.getHomeData(token, referrer)
    }

    suspend fun getRemainsRoot(token: String, referrer: String): DataResponse<RemainsRoot> {
        return remoteDataSource.getRemainsRoot(token, referrer)
    }

    /**
     * Uses its own body type, BodyTurnOffPackAnulirovat, instead of the ItemBody taken by
     * turnOffPack, so the two calls are not interchangeable even though both return ItemResponse.
     */
    suspend fun turnOffPackAnulirovat(
        token: String,
        referrer: String,
        bodyTurnOffPackAnulirovat: BodyTurnOffPackAnulirovat
    ): DataResponse<ItemResponse> {
        return remoteDataSource.turnOffPackAnulirovat(token, referrer, bodyTurnOffPackAnulirovat)
    }

    /**
     * This suspend overload takes a referrer; the non-suspend turnOnPack further down takes only
     * token and body. Kotlin picks between them by argument count, so dropping the referrer
     * switches the caller to the Flow-returning version.
     */
    suspend fun turnOnPack(
        token: String,
        referrer: String,
        itemBody: ItemBody
    ): DataResponse<ItemResponse> {
        return remoteDataSource.turnOnPack(token, referrer, itemBody)
    }

    /**
     * The parameter is named pack but has the same ItemBody type that turnOnPack uses, so one body
     * object can be used both to turn a pack on and to turn it off.
     */
    suspend fun turnOffPack(
        token: String,
        referrer: String,
        pack: ItemBody
    ): DataResponse<ItemResponse> {
        return remoteDataSource.turnOffPack(token, referrer, pack)
    }

    /**
     * Takes a receiver string and no referrer; the receiver is passed through without any format
     * check.
     */
    suspend fun giftDiscount(token: String, receiver: String): DataResponse<GiftDiscountResponse> {
        return remoteDataSource.giftDiscount(token, receiver)
    }

    /**
     * Sends a BodyGiftDiscount and gets back the generic ItemResponse shared by the pack and
     * service toggles.
     */
    suspend fun postGiftDiscount(
        token: String,
        bodyGiftDiscount: BodyGiftDiscount
    ): DataResponse<ItemResponse> {
        return remoteDataSource.postGiftDiscount(token, bodyGiftDiscount)
    }

    /**
     * Fetches only with the token; the limit it returns is not used here to check the minuteVolume
     * given to getExchangeMin.
     */
    suspend fun getLimitExchangeMin(token: String): DataResponse<LimitExchangeMinResponse> {
        return remoteDataSource.getLimitExchangeMin(token)
    }

    /**
     * minuteVolume is passed on unchecked, so a zero, a negative value or one above the limit from
     * getLimitExchangeMin reaches the data source unchanged.
     */
    suspend fun getExchangeMin(token: String, minuteVolume: Int): DataResponse<ResponseItem> {
        return remoteDataSource.getExchangeMin(token, minuteVolume)
    }

    suspend fun getUserServices(token: String, referrer: String): DataResponse<ServiceRoot> {
        return remoteDataSource.getUserServices(token, referrer)
    }

    /**
     * The nested list is returned exactly as the data source builds it; any grouping in the outer
     * list is kept and not flattened here.
     */
    suspend fun getAccessibleService(
        token: String,
        referrer: String
    ): DataResponse<List<List<AccessibleServices>>> {
        return remoteDataSource.getAccessibleService(token, referrer)
    }

    suspend fun getAccessiblePacks(
        token: String,
        referrer: String
    ): DataResponse<AccessiblePacksRoot> {
        return remoteDataSource.getAccessiblePacks(token, referrer)
    }

    /**
     * Suspend form with a referrer; its Flow-returning overload appears below and is chosen when
     * the referrer is left out.
     */
    suspend fun turnOnService(
        token: String,
        referrer: String,
        itemBody: ItemBody
    ): DataResponse<ItemResponse> {
        return remoteDataSource.turnOnService(token, referrer, itemBody)
    }

    /**
     * Non-suspend and collects nothing itself; the caller gets the Flow and decides when to
     * collect it, and the Resource wrapper lets one stream carry the states the data source emits
     * around a single DataResponse.
     */
    fun turnOnPack(
        token: String,
        itemBody: ItemBody
    ): Flow<Resource<DataResponse<ItemResponse>>> {
        return remoteDataSource.turnOnPack(token, itemBody)
    }

    /**
     * Flow counterpart of the suspend turnOnService above, with the same token-and-body input and
     * no referrer.
     */
    fun turnOnService(
        token: String,
        itemBody: ItemBody
    ): Flow<Resource<DataResponse<ItemResponse>>> {
        return remoteDataSource.turnOnService(token, itemBody)
    }

    /**
     * No Flow overload exists for turning a service off, so callers always use this suspend form.
     */
    suspend fun turnOffService(
        token: String,
        referrer: String,
        itemBody: ItemBody
    ): DataResponse<ItemResponse> {
        return remoteDataSource.turnOffService(token, referrer, itemBody)
    }

    suspend fun getBonus(token: String, referrer: String): DataResponse<BonusValue> {
        return remoteDataSource.getBonus(token, referrer)
    }

    /**
     * Both dates are nullable and are passed on as given, so a call with null for either or both
     * reaches getBonusHistoryRoot unchanged; no date format is checked here.
     */
    suspend fun getBonusHistory(
        token: String,
        startDate: String?,
        endDate: String?
    ): DataResponse<List<BonusHistory>> {
        return remoteDataSource.getBonusHistoryRoot(token, startDate, endDate)
    }

    /**
     * Uses its own TurnOnPlpackBody rather than ItemBody, although the result type matches the
     * other toggles.
     */
    suspend fun turnOnPlPack(
        token: String,
        referrer: String,
        turnOnPlpackBody: TurnOnPlpackBody
    ): DataResponse<ItemResponse> {
        return remoteDataSource.turnOnPlPack(token, referrer, turnOnPlpackBody)
    }

    suspend fun getUserTariff(token: String, referrer: String): DataResponse<Tariff> {
        return remoteDataSource.getUserTariff(token, referrer)
    }

    suspend fun getAccessibleTariffs(
        token: String,
        referrer: String
    ): DataResponse<AccessibleTariffResponse> {
        return remoteDataSource.getAccessibleTariffs(token, referrer)
    }

    // Новый тариф
    suspend fun getTariffs(token: String): DataResponse<TariffNewParent> {
        return remoteDataSource.getTariffs(token)
    }

    /**
     * rtplId is nullable and is passed on even when null; isTrustPayment is a plain flag that this
     * class does not interpret.
     */
    suspend fun changeTariff(
        token: String,
        referrer: String,
        rtplId: Int?,
        isTrustPayment: Boolean
    ): DataResponse<ChangeTariffResponse> {
        return remoteDataSource.changeTariff(token, referrer, rtplId, isTrustPayment)
    }

    suspend fun getRoaming(token: String, referrer: String): DataResponse<List<Roaming>> {
        return remoteDataSource.getRoaming(token, referrer)
    }

    /**
     * countryId is forwarded as given; no check links it to an entry from getRoaming.
     */
    suspend fun getCurrentCountryRoaming(
        token: String,
        referrer: String,
        countryId: Int
    ): DataResponse<List<CurrentCountryRoaming>> {
        return remoteDataSource.getCurrentCountryRoaming(token, referrer, countryId)
    }

    suspend fun getDetailingMin(token: String, referrer: String): DataResponse<List<DetailingMinRoot>> {
        return remoteDataSource.getDetailingMin(token, referrer)
    }

    suspend fun getDetailQueries(token: String, referrer: String): DataResponse<DetailRoot> {
        return remoteDataSource.getDetailQueries(token, referrer)
    }

    /**
     * Forwards to createQueryDetail, whose name differs from this method's, and returns the single
     * DetailQuery that was created.
     */
    suspend fun createQuery(
        token: String,
        referrer: String,
        body: CreateQueryBody
    ): DataResponse<DetailQuery> {
        return remoteDataSource.createQueryDetail(token, referrer, body)
    }

    /**
     * Returns the Retrofit Call without running it, so the caller must execute or enqueue it to
     * get the PDF body; a Retrofit Call runs only once, so a retry needs a clone.
     */
    fun getDetailingPdf(token: String, id: String): Call<ResponseBody> {
        return remoteDataSource.getDetailingPdf(token, id)
    }

    /**
     * Forwards to the data source's sendOtp and takes only the token, unlike checkSms, which also
     * takes a referrer.
     */
    suspend fun sendOtpRequest(token: String): DataResponse<SendOtpResponse> {
        return remoteDataSource.sendOtp(token)
    }

    /**
     * The code in CheckSmsBody is sent as given; the String response is returned uninterpreted.
     */
    suspend fun checkSms(
        token: String,
        referrer: String,
        checkSmsBody: CheckSmsBody
    ): DataResponse<String> {
        return remoteDataSource.checkSms(token, referrer, checkSmsBody)
    }

    /**
     * The search text goes out unchanged, and this method does not trim it or check for an empty
     * string.
     */
    suspend fun getSearchWordResult(
        token: String,
        referrer: String,
        searchWord: String
    ): DataResponse<List<SearchWord>> {
        return remoteDataSource.getSearchWordResult(token, referrer, searchWord)
    }

    /**
     * date1 and date2 are plain strings passed in order; their format and whether date1 comes
     * before date2 are not checked here.
     */
    suspend fun getHistoryNew(
        token: String,
        referrer: String,
        date1: String,
        date2: String
    ): DataResponse<HistoryResponse> {
        return remoteDataSource.getHistoryNew(token, referrer, date1, date2)
    }

    suspend fun getForwarding(token: String, referrer: String): DataResponse<ForwardingRoot> {
        return remoteDataSource.getForwarding(token, referrer)
    }

    /**
     * Life and Sms forwarding each have separate on and off methods, all returning
     * ForwardingLifeResponse.
     */
    suspend fun turnOnForwardingLife(
        token: String,
        referrer: String
    ): DataResponse<ForwardingLifeResponse> {
        return remoteDataSource.turnOnForwardingLife(token, referrer)
    }

    /**
     * The parameter named requestId carries a ForwardingOTP object, which is passed straight to
     * the data source.
     */
    suspend fun turnOnForwardingSms(
        token: String,
        referrer: String,
        requestId: ForwardingOTP
    ): DataResponse<ForwardingLifeResponse> {
        return remoteDataSource.turnOnForwardingSms(token, referrer, requestId)
    }

    /**
     * Takes no body, so only token and referrer tell the data source what to turn off.
     */
    suspend fun turnOffForwardingLife(
        token: String,
        referrer: String
    ): DataResponse<ForwardingLifeResponse> {
        return remoteDataSource.turnOffForwardingLife(token, referrer)
    }

    suspend fun turnOffForwardingSms(
        token: String,
        referrer: String
    ): DataResponse<ForwardingLifeResponse> {
        return remoteDataSource.turnOffForwardingSms(token, referrer)
    }

    /**
     * This method and the next three need no token, so callers can use them without a session.
     */
    suspend fun getRegionAndOffices(): DataResponse<List<RegionAndOffices>> {
        return remoteDataSource.getRegionAndOffices()
    }

    suspend fun getSearchNumberResult(searchWord: String): DataResponse<List<RootNumber>> {
        return remoteDataSource.getSearchNumberResult(searchWord)
    }

    suspend fun getTariffRoot(): DataResponse<TariffRoot> {
        return remoteDataSource.getTariffRoot()
    }

    /**
     * The three photo files are passed on as given; this method does not check that they exist or
     * are readable.
     */
    suspend fun confirmOrder(
        body: OrderBody,
        userPhoto: File,
        frontPhoto: File,
        backPhoto: File
    ): DataResponse<String> {
        return remoteDataSource.confirmOrder(body, userPhoto, frontPhoto, backPhoto)
    }

    suspend fun getDevices(token: String, referrer: String): DataResponse<List<Device>> {
        return remoteDataSource.getDevices(token, referrer)
    }

    /**
     * tokenToRemove defaults to null, so removeDevice(token, referrer) sends
     * RemoveDeviceBody(null); the data source method is named removeDevices.
     */
    suspend fun removeDevice(
        currentToken: String,
        referrer: String,
        tokenToRemove: String? = null
    ): DataResponse<Boolean> {
        return remoteDataSource.removeDevices(
            currentToken,
            referrer,
            RemoveDeviceBody(tokenToRemove)
        )
    }

    suspend fun getNotification(token: String, referrer: String): DataResponse<List<Notification>> {
        return remoteDataSource.getNotification(token, referrer)
    }

    /**
     * Forwards a BodyStatusTarget and returns the String response unread.
     */
    suspend fun updateStatusTarget(
        token: String,
        referrer: String,
        bodyStatusTarget: BodyStatusTarget
    ): DataResponse<String> {
        return remoteDataSource.updateStatusTarget(token, referrer, bodyStatusTarget)
    }

    /**
     * Separate from getNotification, and returns a single UnreadChatNotification rather than a
     * list.
     */
    suspend fun unreadChatNotification(token: String, referrer: String): DataResponse<UnreadChatNotification> {
        return remoteDataSource.unreadChatNotification(token, referrer)
    }

    suspend fun getCategoryAndHelp(): DataResponse<List<CategoryAndHelp>> {
        return remoteDataSource.getCategoryAndHelp()
    }

    /**
     * Takes no body; the token and referrer are the whole request input.
     */
    suspend fun registerDiscount(token: String, referrer: String): DataResponse<ResponseItem> {
        return remoteDataSource.registerDiscount(token, referrer)
    }

    /**
     * langId and receiver are forwarded in that order after token and referrer; both are unchecked
     * here.
     */
    suspend fun sendSantaMessage(
        token: String,
        referrer: String,
        langId: Int,
        receiver: String
    ): DataResponse<ResponseItem> {
        return remoteDataSource.sendSantaMessage(token, referrer, langId, receiver)
    }

    suspend fun getTrustPayment(token: String, referrer: String): DataResponse<TrustResponse> {
        return remoteDataSource.getTrustPayment(token, referrer)
    }

    /**
     * amount is an Int passed unchanged, with no check for zero or negative values at this layer.
     */
    suspend fun createTrustPayment(
        token: String,
        referrer: String,
        amount: Int
    ): DataResponse<ResponseItem> {
        return remoteDataSource.createTrustPayment(token, referrer, amount)
    }

    /**
     * Takes no amount or id, only token and referrer.
     */
    suspend fun repealTrustPayment(token: String, referrer: String): DataResponse<ResponseItem> {
        return remoteDataSource.repealTrustPayment(token, referrer)
    }

    suspend fun getConstructorCombination(token: String): DataResponse<ConstructorCombinationResponse> {
        return remoteDataSource.getConstructorCombination(token)
    }

    /**
     * Five positional values follow the token, four of them Ints, so swapping voiceVol and gprsVol
     * still compiles. Keep the order in step with RemoteDataSource.turnOnConstructor, which
     * receives them in exactly this sequence.
     */
    suspend fun turnOnConstructor(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int,
        isTrustPayment: Boolean
    ): DataResponse<ResponseItem> {
        return remoteDataSource.turnOnConstructor(
            token,
            addServices,
            voiceVol,
            gprsVol,
            smsVol,
            isTrustPayment
        )
    }

    /**
     * Takes the same four Ints in the same order as turnOnConstructor but no isTrustPayment, so
     * one set of values can be priced and then passed to activation.
     */
    suspend fun getConstructorPrice(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int
    ): DataResponse<ConstructorPriceResponse> {
        return remoteDataSource.getConstructorPrice(token, addServices, voiceVol, gprsVol, smsVol)
    }

    suspend fun getConstructor2Combination(token: String): DataResponse<Constructor2CombinationResponse> {
        return remoteDataSource.getConstructor2Combination(token)
    }

    /**
     * Mirrors turnOnConstructor but targets the second constructor's data-source method, and the
     * same positional-Int caution applies.
     */
    suspend fun turnOnConstructor2(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int,
        isTrustPayment: Boolean
    ): DataResponse<ResponseItem> {
        return remoteDataSource.turnOnConstructor2(
            token,
            addServices,
            voiceVol,
            gprsVol,
            smsVol,
            isTrustPayment
        )
    }

    /**
     * Reuses ConstructorPriceResponse, so both constructors return prices in one model type.
     */
    suspend fun getConstructor2Price(
        token: String,
        addServices: Int,
        voiceVol: Int,
        gprsVol: Int,
        smsVol: Int
    ): DataResponse<ConstructorPriceResponse> {
        return remoteDataSource.getConstructor2Price(token, addServices, voiceVol, gprsVol, smsVol)
    }

    /**
     * Both game-token methods return LoginResponse, the same model used by loginUser.
     */
    suspend fun getTokenGame(token: String): DataResponse<LoginResponse> {
        return remoteDataSource.getTokenGame(token)
    }

    suspend fun destroyTokenGame(token: String): DataResponse<LoginResponse> {
        return remoteDataSource.destroyTokenGame(token)
    }

    suspend fun transactionGame(
        token: String,
        transactionGameBody: TransactionGameBody
    ): DataResponse<TransactionGameResponse> {
        return remoteDataSource.transactionGame(token, transactionGameBody)
    }

    /**
     * The only method that changes the token: token "abc" is sent as "Bearer abc". isTurnOn true
     * calls subscriptionOnGame, false calls subscriptionOffGame. serviceId comes before token
     * here, unlike the other methods.
     */
    suspend fun subscriptionGame(
        serviceId: Int,
        token: String,
        isTurnOn: Boolean
    ): DataResponse<TransactionGameResponse> {
        return if (isTurnOn) {
            remoteDataSource.subscriptionOnGame(serviceId, "Bearer $token")
        } else {
            remoteDataSource.subscriptionOffGame(serviceId, "Bearer $token")
        }
    }

    suspend fun registerAppeal(token: String, feedbackBody: FeedbackBody): DataResponse<ResponseItem> {
        return remoteDataSource.registerAppeal(token, feedbackBody)
    }

    suspend fun getMegaChallengeMain(token: String): DataResponse<MainMegaChallengeResponse> {
        return remoteDataSource.getMegaChallengeMain(token)
    }

    /**
     * This and the next four mega-challenge calls take the token and an Int id, which is forwarded
     * unchecked.
     */
    suspend fun getLevelProgressByLevelId(token: String, id: Int): DataResponse<LevelList> {
        return remoteDataSource.getLevelProgressByLevelId(token, id)
    }

    suspend fun activeLevel(token: String, id: Int): DataResponse<String> {
        return remoteDataSource.activeLevel(token, id)
    }

    suspend fun deactivateLevel(token: String, id: Int): DataResponse<String> {
        return remoteDataSource.deactivateLevel(token, id)
    }

    suspend fun claimReward(token: String, id: Int): DataResponse<String> {
        return remoteDataSource.claimReward(token, id)
    }

    suspend fun progressBar(token: String, id: Int): DataResponse<ProgressBar> {
        return remoteDataSource.progressBar(token, id)
    }

    /**
     * phoneNumber is forwarded as given, without normalising it.
     */
    suspend fun sendInvitationToLife(
        token: String,
        phoneNumber: String
    ): DataResponse<Invitation> {
        return remoteDataSource.sendInvitationToLife(token, phoneNumber)
    }

    /**
     * Returns a mutable ArrayList rather than the read-only List used elsewhere, exactly as the
     * data source types it.
     */
    suspend fun getUserOffers(token: String): DataResponse<ArrayList<Offer>> {
        return remoteDataSource.getUserOffers(token)
    }

    suspend fun sendOffersCallback(
        token: String,
        offerCallback: OfferCallback
    ): DataResponse<OfferCallbackResponse> {
        return remoteDataSource.sendOffersCallback(token, offerCallback)
    }

    /**
     * action is a free-form string forwarded unchanged.
     */
    suspend fun getReasons(token: String, action: String): DataResponse<CSIMarks> {
        return remoteDataSource.getReasons(token, action)
    }

    suspend fun sendFeedback(
        token: String,
        feedback: CSIFeedback
    ): DataResponse<CSIFeedbackResponse> {
        return remoteDataSource.sendFeedback(token, feedback)
    }

    /**
     * A second Flow-returning method; like the turnOn overloads, it does nothing until the caller
     * collects the Flow.
     */
    fun getInternationalCall(token: String): Flow<Resource<DataResponse<List<InternationalCallResponse>>>> {
        return remoteDataSource.getInternationalCall(token)
    }

    suspend fun getMoreData(token: String): DataResponse<MoreItemResponse> {
        return remoteDataSource.getMoreData(token)
    }

    suspend fun getDmsData(token: String): DataResponse<DmsData> {
        return remoteDataSource.getDmsData(token)
    }
}
