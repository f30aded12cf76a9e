package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckBody
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

/**
 * Two independent PreCheck flows, Current QR and Humo QR. Each has its own response, status and
 * error LiveData, so a result from one flow never overwrites the other's.
 */
class QRViewModel(application: Application) : AndroidViewModel(application) {

    private val walletRepository = WalletRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * LiveData to observe QR result
     */
    val qrCodeResult = MutableLiveData<String?>(null)

    /**
     * LiveData for PreCheck as Current QR
     */
    private val preCheckCurrentResponse = MutableLiveData<PreCheckResponse?>()
    private val preCheckCurrentReqStatus = MutableLiveData<ReqStatus?>()
    private val preCheckCurrentErrorMessage = MutableLiveData<String?>()

    /**
     * LiveData for PreCheck as Humo QR
     */
    private val preCheckHumoResponse = MutableLiveData<PreCheckResponse?>()
    private val preCheckHumoReqStatus = MutableLiveData<ReqStatus?>()
    private val preCheckHumoErrorMessage = MutableLiveData<String?>()

    /**
     * List of all available payment ways
     */
    val paymentWays: LiveData<List<PaymentWay>> = walletRepository.getPaymentWaysAsLiveData()

    /**
     * Orzu payment way id, sent along with PreCheck requests
     */
    val orzuId = MutableLiveData<Int?>(null)


    /**
     * Sends PreCheck request using a Current QR
     *
     * @param qrResult QR Result from Current Payment
     */
    fun sendPreCheckAsCurrent(qrResult: String) {
        // Runs on the IO dispatcher, so every update goes through postValue. Status is IN_PROCESS
        // first and FINISHED last, after response and error are posted.
        viewModelScope.launch(Dispatchers.IO) {
            preCheckCurrentReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token becomes an empty string and the request is still sent.
            val token = encryptedPrefs.getToken() ?: ""
            // The Current QR text goes in the first field with 812 in the third. The Humo call
            // leaves both null and puts its QR in the fourth. orzuId is read when this runs, so
            // set it before calling.
            val body = PreCheckBody(
                qrResult,
                null,
                812,
                null,
                false,
                false,
                orzuId.value
            )
            val response = walletRepository.sendPreCheck(token, body)
            // Afterwards exactly one of response and error is non-null, clearing any result left
            // from an earlier call.
            if (response.data != null) {
                preCheckCurrentResponse.postValue(response.data)
                preCheckCurrentErrorMessage.postValue(null)
            } else {
                preCheckCurrentResponse.postValue(null)
                preCheckCurrentErrorMessage.postValue(response.errorMessage)
            }
            preCheckCurrentReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Sends PreCheck request using Humo QR
     *
     * @param qrResult QR Result from HumoQr Payment
     */
    fun sendPreCheckAsHumoQr(qrResult: String) {
        viewModelScope.launch(Dispatchers.IO) {
            preCheckHumoReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            // Same as the Current flow, but the QR text goes in the fourth field and the first and
            // third stay null.
            val body = PreCheckBody(
                null,
                null,
                null,
                qrResult,
                false,
                false,
                orzuId.value
            )
            val response = walletRepository.sendPreCheck(token, body)
            // Clears the stale value of the other field, so observers see either a response or an
            // error, never both.
            if (response.data != null) {
                preCheckHumoResponse.postValue(response.data)
                preCheckHumoErrorMessage.postValue(null)
            } else {
                preCheckHumoResponse.postValue(null)
                preCheckHumoErrorMessage.postValue(response.errorMessage)
            }
            preCheckHumoReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Answers the question "whether the user is authenticated"
     *
     * @return True/False
     */
    fun isCurrentWalletLoggedIn(): Boolean {
        return encryptedPrefs.getWalletLoggedIn()
    }

    /**
     * Set Current Wallet Logged State if user has entered the wallet
     *
     * @param isLoggedIn: True/False
     */
    fun setCurrentWalletLoggedIn(isLoggedIn: Boolean) {
        encryptedPrefs.setWalletLoggedIn(isLoggedIn)
    }

    /**
     * Set the wallet's last used time
     *
     * @param timeInMillis: Time in Millis
     */
    fun setLastUsedTimeWallet(timeInMillis: Long) {
        encryptedPrefs.setLastUsedTime(timeInMillis)
    }

    /**
     * Get the wallet's last used time
     */
    fun getLastUsedTimeWallet(): Long {
        return encryptedPrefs.getLastUsedTime()
    }

    /**
     * Getters
     */
    fun getPreCheckCurrentErrorMessage() = preCheckCurrentErrorMessage
    /**
     * These return the mutable instances, so callers can also write to them.
     */
    fun getPreCheckCurrentReqStatus() = preCheckCurrentReqStatus
    fun getPreCheckCurrentResponse() = preCheckCurrentResponse
    fun getPreCheckHumoErrorMessage() = preCheckHumoErrorMessage
    fun getPreCheckHumoReqStatus() = preCheckHumoReqStatus
    fun getPreCheckHumoResponse() = preCheckHumoResponse
}
