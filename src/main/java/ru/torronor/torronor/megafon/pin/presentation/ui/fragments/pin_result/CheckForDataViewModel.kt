/*
 * Checks whether the wallet screen has the data it needs and fetches whatever is missing.
 * checkForData reads the cached vendor list and payment ways from WalletRepository. Empty vendors
 * start a unique background worker, empty payment ways start a wallet request on the IO
 * dispatcher, and dataExists becomes true only when both lists are non-empty. A wallet response is
 * turned into PaymentWay rows and inserted through the repository. Request progress, error text
 * and a need to validate the PIN are published as LiveData for the screen to observe.
 */
package ru.torronor.torronor.megafon.pin.presentation.ui.fragments.pin_result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.locale.LocaleHelper
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.worker.LoadVendorsWorker

class CheckForDataViewModel(application: Application) : AndroidViewModel(application) {

    internal val walletRepository = WalletRepository(application)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val dataExists = MutableLiveData(false)
    val localVendors = walletRepository.getLocalVendors()
    val paymentWays = walletRepository.getPaymentWaysAsLiveData()
    val paymentWaysReqStatus = MutableLiveData<ReqStatus>()
    val error = MutableLiveData<String?>(null)
    val needToValidatePin = MutableLiveData(false)

    var onceOpened = false

    fun checkForData() {
        // Both sources are LiveData whose value stays null until they first emit; in that case the
        // method does nothing and must be called again later.
        val localVendorsVal = localVendors.value ?: return
        val paymentWaysVal = paymentWays.value ?: return
        // Vendors are checked first, so when vendors are empty no wallet request is made in this
        // call, even if payment ways are also empty.
        if (localVendorsVal.isEmpty()) {
            loadVendors()
        } else if (paymentWaysVal.isEmpty()) {
            loadWallet()
        } else {
            dataExists.value = true
        }
    }

    private fun loadVendors() {
        // With KEEP, a repeat call leaves still-pending or running work of the same unique name in
        // place instead of queueing a second job.
        WorkManager.getInstance(getApplication<Application>().applicationContext)
            .enqueueUniqueWork(
                "worker_name",
                ExistingWorkPolicy.KEEP,
                LoadVendorsWorker.makeRequest(encryptedPrefs.vendorChangeId)
            )
    }

    private fun loadWallet() {
        viewModelScope.launch(Dispatchers.IO) {
            paymentWaysReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = walletRepository.getWalletMain(encryptedPrefs.token ?: "")
            when (response.code) {
                // A 402 only raises needToValidatePin and leaves error and the payment ways
                // untouched.
                402 -> {
                    needToValidatePin.postValue(true)
                }

                else -> {
                    if (response.data != null) {
                        error.postValue(null)
                        loadAndSavePaymentWays(response.data)
                    } else {
                        error.postValue(response.errorMessage)
                    }
                }
            }
            // FINISHED is posted once the response is handled, but the insert runs in its own
            // coroutine and may still be in progress.
            paymentWaysReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    private fun loadAndSavePaymentWays(walletMain: WalletRoot) {
        viewModelScope.launch(Dispatchers.IO) {
            val listOfPaymentWays = mutableListOf<PaymentWay>()
            // Ids follow insertion order without gaps: a wallet balance, no cashback and two cards
            // give ids 1, 2 and 3.
            var idCounter = 1
            // the balances' titles in the language chosen in the app, as its screens read them, not the phone's
            val texts = LocaleHelper().setLocale(getApplication(), SharedPrefs.getInstance(getApplication<Application>()).getCurrentLanguage() ?: "ru")
            // The wallet balance is stored with paymentType 1, cashback with 3 and each card with
            // 0.
            if (walletMain.walletBalance != null) {
                listOfPaymentWays.add(
                    PaymentWay(
                        id = idCounter++,
                        isCard = false,
                        backgroundColor = null,
                        bankIcon = null,
                        balance = walletMain.walletBalance,
                        title = texts.getString(R.string.wallet),
                        cardHash = null,
                        paymentType = 1
                    )
                )
            }
            if (walletMain.cashbackBalance != null) {
                listOfPaymentWays.add(
                    PaymentWay(
                        id = idCounter++,
                        isCard = false,
                        backgroundColor = null,
                        bankIcon = null,
                        balance = walletMain.cashbackBalance,
                        title = texts.getString(R.string.cashback),
                        cardHash = null,
                        paymentType = 3
                    )
                )
            }
            // A null card list adds no rows.
            walletMain.cards?.forEach { card ->
                listOfPaymentWays.add(
                    PaymentWay(
                        id = idCounter++,
                        isCard = true,
                        backgroundColor = card.bank?.card_color,
                        bankIcon = card.bank?.bank_logo_url,
                        balance = card.remain,
                        title = card.masked_pan,
                        cardHash = card.card_hash,
                        paymentType = 0
                    )
                )
            }
            // The list is inserted even when empty, as with a response that has no balances and no
            // cards.
            walletRepository.insertPaymentWays(listOfPaymentWays)
        }
    }
}
