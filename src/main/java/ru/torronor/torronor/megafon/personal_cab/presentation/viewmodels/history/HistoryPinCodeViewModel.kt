/*
 * Checks and sets the user's PIN through the PIN repository, sending the stored token. It also
 * wraps local storage of the PIN, the wallet login flag and the last-used time. Each network
 * method runs on the IO dispatcher. It posts IN_PROCESS, then its outcome fields, then FINISHED,
 * so observers should read the results once the status turns FINISHED. The local helpers read and
 * write encrypted prefs directly on the caller's thread. The biometrics flag comes from the plain
 * shared prefs instead.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.pin.data.models.SetPinBody
import ru.torronor.torronor.megafon.pin.data.repository.PinRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

class HistoryPinCodeViewModel(application: Application) : AndroidViewModel(application) {

    private val pinRepository = PinRepository()
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)
    private val sharedPref: SharedPrefs = SharedPrefs.getInstance(application)

    /**
     * Starts as null, so an observer sees no successful validation until a response arrives.
     */
    val validatePinResponse = MutableLiveData<String>(null)
    val pinReqStatus = MutableLiveData<ReqStatus>()
    val validatePinError = MutableLiveData<String>()
    val validatePinError406 = MutableLiveData<String>(null)

    /**
     * enteredPinCode and pinToConfirm are never written by this class's methods; they hold state
     * that callers set.
     */
    val enteredPinCode = MutableLiveData<String>("")

    val setPinResponse = MutableLiveData<String>()
    /**
     * Starts at FINISHED, unlike pinReqStatus, which has no initial value, so observers of this
     * field get FINISHED before any request runs.
     */
    val setPinReqStatus = MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    val setPinError = MutableLiveData<String>()
    val pinToConfirm = MutableLiveData<String>(null)
    fun initValidationPin(pinCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pinReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token is sent as an empty string rather than skipping the request.
            val response =
                pinRepository.validatePinCode(
                    encryptedPrefs.getToken() ?: "",
                    pinCode
                )
            if (response.data != null) {
                validatePinError.postValue(null)
                validatePinError406.postValue(null)
                validatePinResponse.postValue(response.data)
            } else {
                // A 406 response goes to its own LiveData so the UI can treat that rejection apart
                // from other errors. Each branch clears the other two outcome fields so stale
                // values are not shown.
                if (response.code == 406) {
                    validatePinError.postValue(null)
                    validatePinError406.postValue(response.errorMessage)
                    validatePinResponse.postValue(null)
                } else {
                    validatePinError.postValue(response.errorMessage)
                    validatePinError406.postValue(null)
                    validatePinResponse.postValue(null)
                }
            }
            // Posted after the outcome fields so FINISHED follows the result values.
            pinReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun setPin(pinCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            setPinReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response =
                pinRepository.setOrChangePinCode(
                    encryptedPrefs.getToken() ?: "",
                    SetPinBody(pinCode)
                )
            if (response.data != null) {
                setPinResponse.postValue(response.data)
                setPinError.postValue(null)
            } else {
                setPinResponse.postValue(null)
                setPinError.postValue(response.errorMessage)
            }
            setPinReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Passing null stores null, and after that checkPin returns false for every input.
     */
    fun saveLocalPinCode(pinCode: String?) {
        encryptedPrefs.setPinCode(pinCode)
    }

    fun setWalletLoggedIn(isLoggedIn: Boolean) {
        encryptedPrefs.setWalletLoggedIn(isLoggedIn)
    }

    fun setLastUsedTimeWallet(timeInMillis: Long) {
        encryptedPrefs.setLastUsedTime(timeInMillis)
    }

    fun getLastUsedTimeWallet(): Long {
        return encryptedPrefs.getLastUsedTime()
    }


    fun bioTurnedOn(): Boolean {
        return sharedPref.getBioAuth()
    }

    fun getPin(): String? {
        return encryptedPrefs.getPinCode()
    }

    /**
     * With no stored PIN this returns false even for an empty input; otherwise it needs an exact
     * string match, for example stored "1234" against entered "1234" gives true.
     */
    fun checkPin(pinCode: String): Boolean {
        return if (encryptedPrefs.getPinCode() == null) false
        else encryptedPrefs.getPinCode() == pinCode
    }

}
