/*
 * Checks a PIN for the PIN screen, either locally against the PIN stored in EncryptedPrefs or on
 * the server through PinRepository, and also exposes the wallet session flags. initValidationPin
 * runs on the IO dispatcher and sets validatePinReqStatus to IN_PROCESS. It then posts the server
 * data or an error message, clearing the other holders, and sets FINISHED last. Observers can tell
 * a 406 from any other failure by which error LiveData holds the message. checkPin and
 * saveLocalPinCode read and write the same stored pinCode.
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
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

// Класс-ViewModel для работы с экраном проверки ПИНа
class CheckPinViewModel(application: Application): AndroidViewModel(application) {

    private val pinRepository = PinRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val sharedPref = SharedPrefs.getInstance(application)

    val validatePinResponse = MutableLiveData<String?>(null)
    val validatePinReqStatus= MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    val validatePinError = MutableLiveData<String?>()
    val validatePinError406 = MutableLiveData<String?>(null)

    // Хранение текущего вводимого пинкода пользователем
    val enteredPinCode = MutableLiveData<String>("")

    // Сравнить локально сохранненый ПИН код с вводимым
    fun checkPin(pinCode: String): Boolean {
        // When no PIN is stored, every input is rejected, an empty one included.
        if (encryptedPrefs.pinCode == null) return false
        return encryptedPrefs.pinCode == pinCode
    }

    // Проверка введенного ПИНа на сервере
    fun initValidationPin(pinCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            validatePinReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = pinRepository.validatePinCode(encryptedPrefs.token ?: "", pinCode)
            if (response.data != null) {
                validatePinError.postValue(null)
                validatePinError406.postValue(null)
                validatePinResponse.postValue(response.data)
            } else {
                // For example, code 406 puts errorMessage into validatePinError406 and clears
                // validatePinError, while any other code, such as 500, goes to validatePinError
                // instead.
                when(response.code) {
                    406 -> {
                        validatePinError.postValue(null)
                        validatePinError406.postValue(response.errorMessage)
                        validatePinResponse.postValue(null)
                    }
                    else -> {
                        validatePinError.postValue(response.errorMessage)
                        validatePinError406.postValue(null)
                        validatePinResponse.postValue(null)
                    }
                }
            }
            // This is posted after every result value has been queued.
            validatePinReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun saveLocalPinCode(pinCode: String) {
        encryptedPrefs.pinCode = pinCode
    }

    /**
     * This is read from and written to EncryptedPrefs on each access, with no copy kept in the
     * ViewModel.
     */
    var walletLoggedIn: Boolean
        get() = encryptedPrefs.walletLoggedIn
        set(value) { encryptedPrefs.walletLoggedIn = value }

    var lastUsedTimeWallet: Long
        get() = encryptedPrefs.lastUsedTime
        set(timeInMillis) { encryptedPrefs.lastUsedTime = timeInMillis }

    /**
     * This reads bioAuth from the plain SharedPrefs, not from the encrypted store.
     */
    fun bioTurnedOn(): Boolean = sharedPref.bioAuth
}
