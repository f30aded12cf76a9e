/*
 * Runs the SMS confirmation step. confirmSmsCode logs in with the entered code and, on success,
 * resets wallet state and stores the new token. sendRegistrationRequestAgain requests a new code
 * for a given phone. Each request runs on the IO dispatcher and reports through its own status,
 * response and error LiveData, with status moving from IN_PROCESS to FINISHED. The resend
 * countdown value is kept in the ViewModel, so it survives configuration changes; restartValue
 * returns it to its start value.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.accounts

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.app.data.repository.AppRepository
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.registration.data.models.RegistrationBody
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginBody
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class ConfirmSmsViewModel(
    application: Application
) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val appRepository = AppRepository()
    private val walletRepository = WalletRepository(application)
    private var encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val sharedPrefs = SharedPrefs.getInstance(application)

    val confirmSmsResponse = MutableLiveData<LoginResponse?>(null)
    val confirmSmsReqStatus = MutableLiveData<ReqStatus>()
    val confirmSmsError = MutableLiveData<String?>()

    val sendSmsAgainResponse = MutableLiveData<RegistrationResponse?>(null)
    val sendSmsAgainReqStatus = MutableLiveData<ReqStatus>()
    val sendSmsAgainError = MutableLiveData<String?>()

    /**
     * Replaced only after a successful resend, with the requestId from that response.
     */
    var requestId: String? = null
    /**
     * Counts from TIMER_START_VALUE. This class only resets it, and the countdown itself is driven
     * by callers.
     */
    var timerStartValue: Long = TIMER_START_VALUE

    fun confirmSmsCode(body: LoginBody) {
        viewModelScope.launch(Dispatchers.IO) {
            confirmSmsReqStatus.postValue(ReqStatus.IN_PROCESS)
            // This local value shadows the LiveData property of the same name, which is why the
            // lines below qualify the property with this@ConfirmSmsViewModel.
            val confirmSmsResponse = repository.loginUser(body)

            // On failure, no stored token, wallet or PIN state is changed.
            if (confirmSmsResponse.data == null) {
                this@ConfirmSmsViewModel.confirmSmsResponse.postValue(null)
                confirmSmsError.postValue(confirmSmsResponse.errorMessage)
                confirmSmsReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            // A new login invalidates saved payment ways and the wallet session
            walletRepository.clearPaymentWays()
            // The token and wallet flags are written before the response is posted, so an observer
            // reacting to the response already finds the new token. Marking the wallet logged out
            // and clearing the PIN keeps wallet state from an earlier session from carrying over.
            encryptedPrefs.token = confirmSmsResponse.data!!.token
            encryptedPrefs.walletLoggedIn = false
            encryptedPrefs.pinCode = null
            // The property is read again here, hence a repeated non-null assertion after the check
            // above.
            this@ConfirmSmsViewModel.confirmSmsResponse.postValue(confirmSmsResponse.data!!)
            this@ConfirmSmsViewModel.confirmSmsError.postValue(null)

            confirmSmsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The phone is sent exactly as passed, with no formatting stripped and no prefix added, and
     * isHomeAccount is always false here.
     */
    fun sendRegistrationRequestAgain(phone: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sendSmsAgainReqStatus.postValue(ReqStatus.IN_PROCESS)
            val deviceId = encryptedPrefs.deviceId
            // As in confirmSmsCode's failure path, only FINISHED is posted, and the previous
            // response and error remain.
            if (deviceId == null) {
                sendSmsAgainReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val response = repository.registerUser(
                RegistrationBody(
                    phone = phone,
                    deviceId = deviceId,
                    deviceType = ANDROID_TYPE,
                    isHomeAccount = false
                )
            )
            // requestId is stored before the response is posted, so observers can read the new id
            // when they react.
            if (response.data != null) {
                requestId = response.data!!.requestId
                sendSmsAgainResponse.postValue(response.data!!)
                sendSmsAgainError.postValue(null)
            } else {
                sendSmsAgainResponse.postValue(null)
                sendSmsAgainError.postValue(response.errorMessage)
            }
            sendSmsAgainReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Call when a new countdown should begin, for example after a resend.
     */
    fun restartValue() {
        timerStartValue = TIMER_START_VALUE
    }

    companion object {
        /**
         * Starting value for timerStartValue, used both as its initial value and by restartValue.
         */
        const val TIMER_START_VALUE = 59000L

        private const val ANDROID_TYPE = 1
    }
}
