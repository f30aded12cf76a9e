/*
 * Holds the wallet screen's state. It loads the wallet's main data over the network, turns it into
 * a list of payment ways that are stored locally, and keeps the local vendor directory filled and
 * up to date. Each load runs on an IO coroutine and posts its status, data and error messages into
 * LiveData fields. A 402 answer goes to the PIN flags and a 406 answer goes to its own message
 * field. A successful load also compares the vendor change id with the saved one and may enqueue a
 * background worker. Login state, last use time, token and the vendor change id live in encrypted
 * preferences, while the club card request feeds a StateFlow.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.locale.LocaleHelper
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient
import ru.torronor.torronor.megafon.wallet.data.mapper.vendorCategoryToVendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.mapper.vendorToVendorEntity
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

class WalletViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val paykarApi = RetrofitClient.getPaykarApi()
    private val paykarRepository = PaykarRepository(paykarApi)

    // Wallet main info
    val walletMainData: MutableLiveData<WalletRoot?> = MutableLiveData()
    /**
     * Starts as FINISHED so observers see no loading before the first request. Each load sets it
     * to IN_PROCESS and returns it to FINISHED whatever the answer.
     */
    val walletMainReqStatus = MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    /**
     * General error text, set only when an answer other than 402 or 406 carries no data. It is
     * cleared on success and on a 406.
     */
    val walletMainErrorMessage = MutableLiveData<String?>()
    /**
     * Filled only for a 406 answer, so the screen can tell this case apart from other errors. Each
     * branch that sets one of the two messages clears the other.
     */
    val walletMainErrorMessage406 = MutableLiveData<String?>()

    /**
     * The wallet main data as a flow, for the checks the wallet screen collects (PIN, balance
     * visibility, favourites).
     */
    val walletMainFlow: Flow<WalletRoot?> = walletMainData.asFlow()

    /** The stored "hide the balance" flag, mirrored by the payment screens. */
    val blurBalance = MutableLiveData<Boolean?>()

    /** The balance text a payment screen shows, rewritten when the balance is hidden or shown. */
    val balance = MutableLiveData<String?>()

    // Vendors
    val localVendors = walletRepository.getLocalVendors()
    /**
     * Status of the full vendor download. It is left untouched when vendors are already stored,
     * because that call returns before posting anything.
     */
    val remoteVendorsReqStatus = MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    val remoteVendorsErrorMessage = MutableLiveData<String?>()

    val isHome = MutableLiveData(false)
    var navigateTo: String = ""
    var isPaykarClubCardSheetShowed: Boolean = false

    /**
     * Starts as Inactive. requireWalletMain resets it to Inactive on every load, which also drops
     * a Success kept from an earlier request.
     */
    private val _paykarClubCardResult = MutableStateFlow<Resource<DataResponse<ClubCardResponse>>>(Resource.Inactive())
    val paykarClubCardResult = _paykarClubCardResult.asStateFlow()

    /**
     * Runs on IO, so every LiveData is updated with postValue and observers receive the values
     * later on the main thread.
     */
    fun requireWalletMain() {
        viewModelScope.launch(Dispatchers.IO) {
            _paykarClubCardResult.value = Resource.Inactive()
            walletMainReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token is sent as an empty string; the request is not skipped.
            val response = walletRepository.getWalletMain(encryptedPrefs.token ?: "")
            when {
                // Writes the logged-out flag to encrypted prefs, so isLogoutRequired becomes true
                // and the existing PIN is asked for. The error messages are left as they were.
                response.code == 402 -> {
                    isCurrentWalletLoggedIn = false
                    walletMainData.postValue(null)
                    isRequiredToValidatePin.postValue(true)
                }

                response.code == 406 -> {
                    walletMainData.postValue(null)
                    walletMainErrorMessage.postValue(null)
                    walletMainErrorMessage406.postValue(response.errorMessage)
                }

                else -> {
                    // Any answer other than 402 and 406 clears the PIN block flag, including a
                    // failed answer with no data.
                    isPinBlocked.postValue(false)

                    if (response.data != null) {
                        // startLoadVendorsWorker and loadAndSavePaymentWays each launch their own
                        // coroutine. The data is posted without waiting for the worker check or
                        // for the payment ways to be stored.
                        startLoadVendorsWorker(response.data!!.changeId)
                        walletMainData.postValue(response.data!!)
                        loadAndSavePaymentWays(response.data!!)

                        walletMainErrorMessage.postValue(null)
                        walletMainErrorMessage406.postValue(null)

                    } else {
                        walletMainData.postValue(null)
                        walletMainErrorMessage.postValue(response.errorMessage)
                        walletMainErrorMessage406.postValue(null)
                    }
                }
            }
            walletMainReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Same as requireWalletMain after a wait, with three differences: it leaves the club card
     * result alone, does not write the logged-out flag on a 402, and does not check the vendor
     * change id.
     */
    fun requireWalletMainWithDelay() {
        viewModelScope.launch(Dispatchers.IO) {
            walletMainReqStatus.postValue(ReqStatus.IN_PROCESS)
            // The status stays IN_PROCESS for the whole 3000 ms wait, so the screen shows loading
            // before the request is sent.
            delay(3000)
            val response = walletRepository.getWalletMain(encryptedPrefs.token ?: "")
            when {
                response.code == 402 -> {
                    walletMainData.postValue(null)
                    isRequiredToValidatePin.postValue(true)
                }

                response.code == 406 -> {
                    walletMainData.postValue(null)
                    walletMainErrorMessage.postValue(null)
                    walletMainErrorMessage406.postValue(response.errorMessage)
                }

                else -> {
                    isPinBlocked.postValue(false)

                    if (response.data != null) {
                        walletMainData.postValue(response.data!!)
                        loadAndSavePaymentWays(response.data!!)

                        walletMainErrorMessage.postValue(null)
                        walletMainErrorMessage406.postValue(null)

                    } else {
                        walletMainData.postValue(null)
                        walletMainErrorMessage.postValue(response.errorMessage)
                        walletMainErrorMessage406.postValue(null)
                    }
                }
            }
            walletMainReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Downloads the whole vendor directory only when none is stored locally. When vendors exist,
     * updates come only through the worker started from requireWalletMain.
     */
    fun requireRemoteVendors() {
        viewModelScope.launch(Dispatchers.IO) {
            if (!walletRepository.vendorsAreEmpty()) return@launch

            remoteVendorsReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = walletRepository.getRemoteVendors(encryptedPrefs.token ?: "")
            val data = response.data
            // On failure nothing is stored and the saved change id is kept. A later call still
            // finds the store empty and tries again.
            if (data == null) {
                remoteVendorsErrorMessage.postValue(response.errorMessage)
                remoteVendorsReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            // The saved change id is what startLoadVendorsWorker compares later wallet answers
            // against.
            encryptedPrefs.vendorChangeId = data.changeId

            // Categories are inserted before vendors. The vendor rows come from each category's
            // items, so a category with three items yields one category row and three vendor rows.
            val localVendorCategories = data.categories.map { vendorCategory ->
                vendorCategoryToVendorCategoryEntity(vendorCategory)
            }
            walletRepository.insertLocalVendorCategories(vendorCategories = localVendorCategories)

            val vendorsToSave = data.categories
                .flatMap { it.items }
                .map { vendor -> vendorToVendorEntity(vendor) }
            walletRepository.insertLocalVendors(vendors = vendorsToSave)

            remoteVendorsErrorMessage.postValue(null)
            remoteVendorsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Builds the payment way rows from the balances, bank cards and Orzu, then hands them to the
     * repository as one list from its own IO coroutine.
     */
    private fun loadAndSavePaymentWays(walletMain: WalletRoot) {
        viewModelScope.launch(Dispatchers.IO) {
            val paymentWays: MutableList<PaymentWay> = mutableListOf()
            // Ids are assigned in insertion order, starting at 1. With both balances, two cards
            // and Orzu present, the ids are wallet 1, cashback 2, cards 3 and 4, Orzu 5. The paymentType
            // field is a separate fixed rank: cards 0, wallet 1, cashback 3, Orzu 5.
            var index = 1
            // the balances' titles in the language chosen in the app, as its screens read them, not the phone's
            val texts = LocaleHelper().setLocale(getApplication(), SharedPrefs.getInstance(getApplication<Application>()).getCurrentLanguage() ?: "ru")

            // A null balance adds no row and takes no id. Without a wallet balance, the cashback
            // row gets id 1.
            walletMain.walletBalance?.let { saldo ->
                paymentWays.add(
                    PaymentWay(
                    index++,
                    false,
                    backgroundColor = null,
                    bankIcon = null,
                    balance = saldo,
                    title = texts.getString(R.string.wallet),
                    cardHash = null,
                    paymentType = 1))
            }

            walletMain.cashbackBalance?.let { cashbackBalance ->
                paymentWays.add(
                    PaymentWay(
                    index++,
                    false,
                    backgroundColor = null,
                    bankIcon = null,
                    balance = cashbackBalance,
                    title = texts.getString(R.string.cashback),
                    cardHash = null,
                    paymentType = 3))
            }

            //Банковские карты
            for (card in walletMain.cards ?: emptyList()) {

                // Cards take ids in the order the server lists them. Colour, bank name and logo
                // are null when the card has no bank.
                paymentWays.add(PaymentWay(
                    id = index++,
                    isCard = true,
                    backgroundColor = card.bank?.card_color,
                    cardHash = card.card_hash,
                    balance = card.remain,
                    title = card.masked_pan,
                    paymentType = 0,
                    bankName = card.bank?.bank_name,
                    bankIcon = card.bank?.bank_logo_url))
            }

            //Orzu
            if (walletMain.orzu != null) {
                paymentWays.add(PaymentWay(
                                id = index++,
                                isCard = true,
                                balance = walletMain.orzu.orzuClientLimit?.availableLimit?.toString() ?: "",
                                title = walletMain.orzu.orzuClientData?.orzuId?.toString() ?: "",
                                 paymentType = 5))
            }

            // The list is passed even when it is empty, as for a wallet with no balances, cards or
            // Orzu.
            walletRepository.insertPaymentWays(paymentWays)
        }
    }

    /**
     * Leaves an empty directory to requireRemoteVendors. It enqueues an update only when the
     * received change id differs from the saved one: saved 7 and received 8 starts the worker,
     * while 7 and 7 does not.
     */
    private fun startLoadVendorsWorker(changeId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            if (walletRepository.vendorsAreEmpty()) return@launch  //Не запускаем worker, если справочник пуст
            if (changeId != encryptedPrefs.vendorChangeId) startVendorWorker(changeId)
        }
    }

    private fun startVendorWorker(newChangeId: Int) {
        // Unique work under one fixed name with KEEP. While an earlier vendor worker is pending or
        // running, this request is dropped, even if it carries a newer change id.
        WorkManager
            .getInstance(getApplication<Application>().applicationContext).apply {
            enqueueUniqueWork(
                "worker_name",
                ExistingWorkPolicy.KEEP,
                LoadVendorsWorker.makeRequest(newChangeId))
        }
    }

    //PIN
    val isPinBlocked = MutableLiveData<Boolean>()
    /**
     * Set to true on a 402 answer; this view model never sets it back to false.
     */
    val isRequiredToValidatePin = MutableLiveData<Boolean>()

    /**
     * True while this device's wallet session is logged out, so a wallet that already has a PIN
     * asks for it again rather than for a new one.
     */
    val isLogoutRequired: Boolean
        get() = !isCurrentWalletLoggedIn

    /**
     * Kept in encrypted prefs, so the logged-in state outlives this view model. requireWalletMain
     * sets it to false on a 402.
     */
    var isCurrentWalletLoggedIn: Boolean
        get() = encryptedPrefs.walletLoggedIn
        set(isLoggedIn) {
            encryptedPrefs.walletLoggedIn = isLoggedIn
        }

    /**
     * A time in milliseconds, read from and written straight to encrypted prefs.
     */
    var lastUsedTimeWallet: Long
        get() = encryptedPrefs.lastUsedTime
        set(timeInMillis) {
            encryptedPrefs.lastUsedTime = timeInMillis
        }

    /**
     * Reads one vendor from the local store. It suspends, so it must be called from a coroutine.
     */
    suspend fun getVendorById(id: Int) =
        walletRepository.getLocalVendorById(id)

    var transferVendorId: Int? = null
    var transferReceiver: String? = null

    /**
     * Runs on viewModelScope's main dispatcher. A repeated call while a request is still Loading
     * returns at once.
     */
    fun paykarClubCard() {
        viewModelScope.launch {
            //Если процесс уже запущен, то повторно стартовать процесс запроса клубной карты не будем
            if (_paykarClubCardResult.value is Resource.Loading) {
                return@launch
            }
            paykarRepository.getClubCard(
                token = encryptedPrefs.token ?: ""
            )
                .onEach { resource ->
                    if (_paykarClubCardResult.value !is Resource.Success) {
                        _paykarClubCardResult.value = resource
                    }else if(resource is Resource.Success) {
                        _paykarClubCardResult.value = resource
                    }
                }
                .launchIn(this)
        }
    }
}
