/*
 * Validates an entered PIN through PinRepository on an IO coroutine and exposes the result on
 * three mutually exclusive LiveData outputs: a success response, an HTTP 406 error message, or any
 * other error message. pinReqStatus is set to IN_PROCESS before the call and to FINISHED after
 * whichever branch ran. The remaining methods write through to EncryptedPrefs for the local PIN,
 * the wallet login flag and the last-used time.
 */
package ru.torronor.torronor.megafon.pin.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.pin.data.repository.PinRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ValidatePinViewModel(application: Application) : AndroidViewModel(application) {

    private val pinRepository = PinRepository()
    private val encryptedPrefs =  EncryptedPrefs.getInstance(application)

    /**
     * Starts as null, so observers see no result until a validation succeeds.
     */
    val validatePinResponse = MutableLiveData<String>(null)
    val pinReqStatus = MutableLiveData(ReqStatus.FINISHED)
    val validatePinError = MutableLiveData<String>()
    val validatePinError406 = MutableLiveData<String?>(null)
    val enteredPinCode = MutableLiveData<String>("")

    fun initValidationPin(pinCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            pinReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = this@ValidatePinViewModel.pinRepository.validatePinCode(
                token = this@ValidatePinViewModel.encryptedPrefs.token ?: "",
                pinCode = pinCode
            )
            // Each branch posts to all three outputs, setting one and clearing the other two, so
            // an earlier outcome does not linger after a new request.
            if (response.data != null) {
                validatePinError.postValue(null)
                validatePinError406.postValue(null)
                validatePinResponse.postValue(response.data)
            } else if (response.code != null && response.code == 406) {
                // HTTP 406 errors are reported through their own LiveData
                validatePinError.postValue(null)
                validatePinError406.postValue(response.errorMessage)
                validatePinResponse.postValue(null)
            } else {
                validatePinError.postValue(response.errorMessage)
                validatePinError406.postValue(null)
                validatePinResponse.postValue(null)
            }
            // Posted after the branch's outputs, so the status change comes last.
            pinReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun saveLocalPinCode(pinCode: String) {
        this.encryptedPrefs.pinCode = pinCode
    }

    fun setWalletLoggedIn(isLoggedIn: Boolean) {
        this.encryptedPrefs.walletLoggedIn = isLoggedIn
    }

    fun setLastUsedTimeWallet(timeInMillis: Long) {
        this.encryptedPrefs.lastUsedTime = timeInMillis
    }

    /**
     * Returns the stored value directly from EncryptedPrefs; nothing is cached in this ViewModel.
     */
    fun getLastUsedTimeWallet(): Long {
        return this.encryptedPrefs.lastUsedTime
    }

}
