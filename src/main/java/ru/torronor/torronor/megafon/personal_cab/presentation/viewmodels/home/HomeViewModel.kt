/*
 * Holds the state of the personal-cabinet home screen. It loads home data with the stored auth
 * token and publishes it through LiveData. On success it saves call, messenger, user and AppsFlyer
 * settings to encrypted and shared preferences, resends the push token when needed, and queues a
 * vendor-loading WorkManager job when the server's change id differs from the saved one.
 * Notification polling downloads the media for the main and wallet target windows and publishes
 * each one paired with its local file until the screen resets it. Logout clears call history and
 * chat list, then toggleAccount either switches to another account's token and reloads, or clears
 * the token.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager

import java.io.File

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.torronor.torronor.megafon.app.data.models.PushToken
import ru.torronor.torronor.megafon.app.data.repository.AppRepository
import ru.torronor.torronor.megafon.calls.data.repository.CallsRepository
import ru.torronor.torronor.megafon.main.main_app.NavigateToOnStart
import ru.torronor.torronor.megafon.messenger.data.repository.MessengerRepository
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.BodyStatusTarget
import ru.torronor.torronor.megafon.personal_cab.data.models.home.MainData
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.TargetWindowResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.UnreadChatNotification
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.target_window.DownloadHelper
import ru.torronor.torronor.megafon.service.bima.model.BimaNotificationPayment
import ru.torronor.torronor.megafon.service.paykar.core.util.asLiveData
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

/**
 * Extends AndroidViewModel so the Application is at hand for the repositories, preferences,
 * DownloadHelper and WorkManager; each repository is built once per ViewModel instance.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val personalCabRepository: PersonalCabRepository = PersonalCabRepository()
    private val walletRepository: WalletRepository = WalletRepository(application)
    private val appRepository: AppRepository = AppRepository()
    private val callRepository = CallsRepository(application)
    private val messengerRepository = MessengerRepository(application)
    val dataStorePreferences = DataStorePreferences(application)
    /**
     * Every request reads the auth token from here when it starts, so a token swapped in by
     * toggleAccount applies to the next request.
     */
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)
    private val sharedPrefs: SharedPrefs = SharedPrefs.getInstance(application)

    /**
     * Each value pairs a target response with its downloaded media file; null means nothing to
     * show, and a posted pair stays until resetMainTargetWindow.
     */
    private val _mainTargetWindow = MutableLiveData<Pair<TargetWindowResponse, File>?>(null)
    val mainTargetWindow: LiveData<Pair<TargetWindowResponse, File>?> = _mainTargetWindow.asLiveData()

    private val _walletTargetWindow = MutableLiveData<Pair<TargetWindowResponse, File>?>(null)
    val walletTargetWindow: LiveData<Pair<TargetWindowResponse, File>?> = _walletTargetWindow.asLiveData()

    private val _mainData = MutableLiveData<MainData?>(null)
    /**
     * Exposes the same object as _mainData, so callers can write it too; toggleAccount reads its
     * current value to get the account list.
     */
    val mainData: MutableLiveData<MainData?> = _mainData
    val mainDataRequestStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val mainDataErrorMessage: MutableLiveData<String?> = MutableLiveData()
    val currentPhone: MutableLiveData<String?> = MutableLiveData()
    /**
     * Assigned directly from the IO coroutine in requestMainData; true only when the response says
     * hasWallet == true, false before the first load and after a failed one.
     */
    var hasWallet: Boolean = false
    var isMultiAccountBottomSheetShow: Boolean = false
    /**
     * Switches logoutAccount and toggleAccount between two modes: true logs out with the stored
     * token, clears personal data and moves to another account if there is one; false logs out the
     * given token and reloads data for the current account.
     */
    var logoutOrDeleteFromCurrent = false
    /**
     * After logout, true means no active account remains, false means main data is being reloaded,
     * and null means the logout request failed.
     */
    val logoutAccountResult: MutableLiveData<Boolean?> = MutableLiveData(null)
    val logoutAccountReqStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val logoutAccountError: MutableLiveData<String?> = MutableLiveData()

    // Обновление таргета
    val updateTargetStatusResult: MutableLiveData<String?> = MutableLiveData(null)
    val updateTargetStatusReqStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val updateTargetStatusError: MutableLiveData<String?> = MutableLiveData()

    //On Start
    val navigateToOnStart: MutableLiveData<NavigateToOnStart?> = MutableLiveData(null)
    val userImageUrl: MutableLiveData<String?> = MutableLiveData(null)

    // Массив Оповещение
    val unreadChatNotification = MutableLiveData<UnreadChatNotification?>()

    /**
     * These plain fields carry parameters between screens without LiveData; nothing here resets
     * them, so they keep their values until overwritten and survive configuration changes with the
     * ViewModel.
     */
    var csiAction: String? = null
    var positionIsUser: Int? = null
    var megaChallengeId: String? = null

    // BIMA PUSH
    var bimaNotificationPayment: BimaNotificationPayment? = null

    // Cashback
    var cashbackActionId: String? = null

    // Расходы
    var eventAmount: String? = null
    var eventReceiver: String? = null
    var eventVendorId: String? = null

    var showtimesCinemaId: String? = null
    var showtimesEventId: String? = null
    var showtimesOrderId: String? = null

    // Покупки
    var productsSectionId: Pair<String, String>? = null
    var productsFeaturedCategoryId: String? = null
    var productsProductId: String? = null
    var productsOrderId: String? = null
    var pagerPosition = 0

    // Спец. предложения
    var specialOfferId: String? = null

    var isConstructor = false
    var typeConstructor = 1

    var defaultVol: DefaultVol? = null

    var pharmacyCategoryName: String? = null
    var pharmacyProductId: String? = null
    var pharmacyOrderId: String? = null
    var pharmacyRecipeId: String? = null

    // Orzu
    var orzuAction: String? = null

    var targetId: String? = null
    var accessibleServiceCategoryId: String? = null
    var accessibleServiceId: String? = null
    var accessibleTariffId: String? = null

    // Авиабилеты
    var airTicketFlightType: String? = null
    var airTicketFrom: String? = null
    var airTicketFromCity: String? = null
    var airTicketTo: String? = null
    var airTicketToCity: String? = null
    var airTicketDate: String? = null
    var airTicketReturnDate: String? = null

    var selectedPaymentOperation: PaymentOperation? = null

    val isBoarding_2 = MutableLiveData<Boolean?>(null)

    //for sharedPrefs
    fun isBoarding(): Boolean {
        return sharedPrefs.boarding
    }

    /**
     * Writes straight through to SharedPrefs, so the flag outlives this ViewModel.
     */
    fun setBoarding(boarding: Boolean) {
        sharedPrefs.boarding = boarding
    }

    //for sharedPrefs
    fun isBoardingHome(): Boolean {
        return sharedPrefs.boardingHome
    }

    fun setBoardingHome(boarding: Boolean) {
        sharedPrefs.boardingHome = boarding
    }

    fun isBoardingConsultant(): Boolean {
        return sharedPrefs.boardingConsultant
    }

    fun setBoardingConsultant(boarding: Boolean) {
        sharedPrefs.boardingConsultant = boarding
    }

    /**
     * Runs entirely in one IO coroutine, so every LiveData is updated with postValue. mainData and
     * currentPhone are posted even when data is null, which empties them after a failed load. An
     * empty string is sent when no token is stored.
     */
    fun requestMainData(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mainDataRequestStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val response = personalCabRepository.getHomeData(token, referrer)
            Log.e("TAG", "requestMainData: hasData = ${response.data != null}")
            _mainData.postValue(response.data)
            hasWallet = response.data?.hasWallet == true
            // Takes the phone of the first account flagged current, or null when none is flagged.
            currentPhone.postValue(response.data?.accounts?.firstOrNull { it.current }?.phone)

            if (response.data != null) {
                mainDataErrorMessage.postValue(null)
                // Only an explicit false triggers the send; a null hasPushToken does not.
                if (response.data!!.hasPushToken == false) {
                    sendPushToken()
                }
                // Checked independently of the check above, so a single load can send the push
                // token twice, once by each helper.
                if (!sharedPrefs.isPushTokenRefreshed()) {
                    sendRefreshedPushToken()
                }
                // Saved only when phone, password and domain are all present; otherwise the old
                // values stay.
                saveCallsCredentials(
                    phone = response.data?.accounts?.firstOrNull { it.current }?.phone,
                    password = response.data?.callsKeys?.password,
                    domain = response.data?.callsKeys?.domain,
                    port = response.data?.callsKeys?.callPort
                )
                saveMessengerCredentials(
                    messengerLogin = response.data?.messengerKeys?.login,
                    messengerPass = response.data?.messengerKeys?.apiKey,
                    messengerId = response.data?.messengerKeys?.messengerId,
                    messengerDomain = response.data?.messengerKeys?.messengerDomain
                )
                // The !! means a successful response without subsId or clntId throws here, and the
                // AppsFlyer key, the vendor worker and the FINISHED status are not reached.
                saveUserCredentials(
                    subsId = response.data?.subsId!!,
                    clntId = response.data?.clntId!!,
                    phone = response.data?.phone
                )
                // A missing key is stored as an empty string, overwriting any earlier key.
                saveAppsFlyerKey(response.data?.afDevKey ?: "")
                val vendorChangeId = encryptedPrefs.vendorChangeId
                // Example: saved id 5 and response 7 start the worker with 7; equal ids start
                // nothing; a null changeId that differs from the saved id is passed as 0.
                if (response.data?.changeId != vendorChangeId) {
                    startVendorWorker(response.data?.changeId ?: 0)
                }
            } else {
                mainDataErrorMessage.postValue(response.errorMessage)
            }
            // Posted after success and after failure alike, as long as nothing above threw.
            mainDataRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun logoutAccount(
        token: String,
        referrer: String,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            logoutAccountReqStatus.postValue(ReqStatus.IN_PROCESS)
            Log.e("TAG", "logoutAccount: init")
            // In this mode the token argument is ignored and the stored token is logged out
            // instead.
            val accToken = if (logoutOrDeleteFromCurrent) {
                encryptedPrefs.token ?: ""
            } else {
                token
            }
            val response = personalCabRepository.logoutAccount(accToken, referrer)
            Log.e("TAG", "logoutAccount: result = $response")
            // Call history and chat list are cleared whether or not the logout succeeded, and
            // before the result is examined.
            clearCallHistory()
            clearChatList()
            // toggleAccount runs on the main thread here; it may call requestMainData, which
            // starts a fresh IO coroutine that uses whatever token toggleAccount left stored.
            withContext(Dispatchers.Main) {
                if (response.data != null) {
                    val toggleResult = toggleAccount(referrer)
                    logoutAccountResult.postValue(toggleResult)
                    logoutAccountError.postValue(null)
                } else {
                    logoutAccountResult.postValue(null)
                    logoutAccountError.postValue(response.errorMessage)
                }
                logoutAccountReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    fun unreadChatNotification() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.token ?: ""
            // Sent with an empty referrer; a failed response posts null below but leaves both
            // target windows unchanged.
            val response = personalCabRepository.unreadChatNotification(token, "")
            if (response.data != null) {
                unreadChatNotification.postValue(response.data)

                // Рассылка картинок таргет
                val targetData = response.data?.mainTarget
                if (targetData != null) {
                    // The file name is the last path segment, e.g. "img/promo/a.png" gives
                    // "a.png", and the URL is the relative path with a fixed base prefixed.
                    val filename = targetData.media_url.split("/").last()
                    val mediaUrl = "https://api.example/" + targetData.media_url
                    // A null from the download posts nothing. The main and wallet downloads run
                    // one after the other in this coroutine, so the wallet window waits for the
                    // main download.
                    downloadMedia(mediaUrl, filename)?.let {
                        _mainTargetWindow.postValue(Pair(targetData, it))
                    }
                }
                val walletData = response.data?.walletTarget
                if (walletData != null) {
                    val filename = walletData.media_url.split("/").last()
                    val mediaUrl = "https://api.example/" + walletData.media_url
                    downloadMedia(mediaUrl, filename)?.let {
                        _walletTargetWindow.postValue(Pair(walletData, it))
                    }
                }

            } else {
                unreadChatNotification.postValue(null)
            }
        }
    }

    /**
     * Builds the status body from the push id, status code and action type, sends it with an empty
     * referrer, and posts either the returned string or the error message.
     */
    fun updateTargetWindowStatus(pushId: Int, status: Int, actionType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            updateTargetStatusReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val target = BodyStatusTarget(
                pushId = pushId,
                statusType = status,
                actionType = actionType
            )
            val response = personalCabRepository.updateStatusTarget(
                token = token,
                referrer = "",
                bodyStatusTarget = target,
            )
            if (response.data != null) {
                updateTargetStatusResult.postValue(response.data)
                updateTargetStatusError.postValue(null)
            } else {
                updateTargetStatusResult.postValue(null)
                updateTargetStatusError.postValue(response.errorMessage)
            }
            updateTargetStatusReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Uses setValue, so it must be called on the main thread; a postValue still pending from
     * unreadChatNotification can land after this and show the window again.
     */
    fun resetMainTargetWindow() {
        _mainTargetWindow.value = null
    }

    fun resetWalletTargetWindow() {
        _walletTargetWindow.value = null
    }

    /**
     * The callers already run on Dispatchers.IO, so the switch keeps the work on the IO pool; a
     * null result tells them not to publish a window.
     */
    private suspend fun downloadMedia(mediaUrl: String, fileName: String): File? {
        return withContext(Dispatchers.IO) {
            DownloadHelper.downloadMedia(
                context = getApplication<Application>().applicationContext,
                mediaUrl = mediaUrl,
                fileName = fileName
            )
        }
    }

    /**
     * Does nothing when no push token is stored; the response is ignored, unlike
     * sendRefreshedPushToken, which sets the refreshed flag on success.
     */
    private fun sendPushToken() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = encryptedPrefs.pushToken ?: return@launch
            appRepository.sendPushToken(
                token = encryptedPrefs.token ?: "",
                pushToken = PushToken(pushToken = token, isHuawei = encryptedPrefs.isHuawei),
            )
        }
    }

    private fun sendRefreshedPushToken() {
        viewModelScope.launch(Dispatchers.IO) {
            // The refreshed flag is set only when the server returns data, so a failed send is
            // retried on the next successful main-data load.
            val token = encryptedPrefs.pushToken ?: return@launch
            val response = appRepository.sendPushToken(
                token = encryptedPrefs.token ?: "",
                pushToken = PushToken(pushToken = token, isHuawei = encryptedPrefs.isHuawei),
            )
            if (response.data != null) {
                sharedPrefs.setPushTokenRefreshed(true)
            }
        }
    }

    // Возвращает true, если активного аккаунта не осталось
    internal fun toggleAccount(referrer: String): Boolean {
        // Cases: no main data or no account list returns true. With the flag set and 3 accounts,
        // personal data is cleared, the first non-current account's token is stored, data is
        // reloaded and false is returned. With the flag set and 1 account, the token is cleared
        // and true is returned. With the flag unset, data is reloaded and false is returned.
        mainData.value?.accounts?.let { accounts ->
            if (logoutOrDeleteFromCurrent) {
                clearPersonalData()
                if (accounts.size > 1) {
                    // If no account is flagged non-current, the stored token stays as it was and
                    // the reload uses it.
                    accounts.firstOrNull { !it.current }?.apply {
                        encryptedPrefs.token = this.token
                    }
                    this.requestMainData(referrer)
                    return false
                } else encryptedPrefs.clearToken().let {
                    return true
                }
            } else {
                this.requestMainData(referrer)
                return false
            }
        }
        return true
    }

    /**
     * Payment ways are cleared in a separate coroutine, so that clearing can still be running when
     * the following requestMainData starts.
     */
    private fun clearPersonalData() {
        clearPaymentWays()
        encryptedPrefs.walletLoggedIn = false
        encryptedPrefs.pinCode = null
        encryptedPrefs.callsAccountPassword = null
        encryptedPrefs.callsAccountPhone = null
    }

    private fun clearPaymentWays() {
        viewModelScope.launch(Dispatchers.IO) {
            walletRepository.clearPaymentWays()
        }
    }

    /**
     * Suspends within the caller's IO coroutine, so logoutAccount waits for it before clearing the
     * chat list.
     */
    private suspend fun clearCallHistory() {
        callRepository.clearCallHistory()
    }

    private fun clearChatList() {
        messengerRepository.deleteChatList()
    }

    private fun saveMessengerCredentials(
        messengerLogin: String?,
        messengerPass: String?,
        messengerId: Int?,
        messengerDomain: String?,
    ) {
        // All or nothing: any missing value keeps all four previous messenger settings.
        if (messengerLogin == null || messengerPass == null || messengerId == null || messengerDomain == null) return
        encryptedPrefs.messengerLogin = messengerLogin
        encryptedPrefs.messengerPass = messengerPass
        encryptedPrefs.messengerId = messengerId
        encryptedPrefs.messengerDomain = messengerDomain
    }

    private fun saveCallsCredentials(
        phone: String?, password: String?, domain: String?,
        port: String?
    ) {
        // The port is not required; it is stored even when null. Phone and password go to
        // encrypted prefs, domain and port to shared prefs.
        if (phone == null || password == null || domain == null) return
        encryptedPrefs.callsAccountPhone = phone
        encryptedPrefs.callsAccountPassword = password
        sharedPrefs.callsDomain = domain
        sharedPrefs.callsPort = port
    }

    private fun saveUserCredentials(
        subsId: Int,
        clntId: Int,
        phone: String?,
    ) {
        // phone may be null and then overwrites the stored phone with null.
        encryptedPrefs.subsId = subsId
        encryptedPrefs.clntId = clntId
        encryptedPrefs.phone = phone
    }

    private fun saveAppsFlyerKey(key: String) {
        sharedPrefs.appsFlyerKey = key
    }

    private fun startVendorWorker(newChangeId: Int) {
        val workManager = WorkManager.getInstance(getApplication<Application>().applicationContext)
        // Unique work with KEEP: while a job under this name is still pending or running, a new
        // request carrying a newer change id is dropped.
        workManager.enqueueUniqueWork(
            "worker_name",
            ExistingWorkPolicy.KEEP,
            LoadVendorsWorker.makeRequest(newChangeId)
        )
    }
}
