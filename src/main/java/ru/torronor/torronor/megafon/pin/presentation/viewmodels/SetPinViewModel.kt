/*
 * Sends a PIN to be set or changed through PinRepository on an IO coroutine and reports the
 * outcome through LiveData. It also writes the PIN, the wallet login flag and the last-used time
 * to EncryptedPrefs. Each setPin call posts IN_PROCESS, then either a response with a cleared
 * error or a cleared response with an error, then FINISHED. enteredPinCode and pinToConfirm only
 * hold state for observers here.
 */
package ru.torronor.torronor.megafon.pin.presentation.viewmodels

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

class SetPinViewModel(application: Application) : AndroidViewModel(application) {

    private val pinRepository = PinRepository()
    private val encryptedPrefs =  EncryptedPrefs.getInstance(application)

    val setPinResponse = MutableLiveData<String>()
    val setPinReqStatus = MutableLiveData(ReqStatus.FINISHED)
    val setPinError = MutableLiveData<String>()
    val enteredPinCode = MutableLiveData<String>("")
    val pinToConfirm = MutableLiveData<String?>(null)

    fun setPin(pinCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used throughout because this coroutine runs off the main thread, where
            // setValue would throw.
            setPinReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = this@SetPinViewModel.pinRepository.setOrChangePinCode(
                token = this@SetPinViewModel.encryptedPrefs.token ?: "",
                pinBody = SetPinBody(code = pinCode)
            )
            // A non-null data counts as success whatever errorMessage holds, so any earlier error
            // is cleared at the same time.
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

    fun saveLocalPinCode(pinCode: String?) {
        this.encryptedPrefs.pinCode = pinCode
    }

    /**
     * Reads and writes go straight to EncryptedPrefs, with no copy kept in this ViewModel.
     */
    var walletLoggedIn: Boolean
        get() = encryptedPrefs.walletLoggedIn
        set(value) { encryptedPrefs.walletLoggedIn = value }

    var lastUsedTimeWallet: Long
        get() = encryptedPrefs.lastUsedTime
        set(timeInMillis) { encryptedPrefs.lastUsedTime = timeInMillis }

}
