/*
 * Holds the input for a screen that checks the current PIN and validates a PIN on the server.
 * Unlike CheckPinViewModel, initValidationPin suspends and returns the DataResponse itself, so the
 * caller picks the coroutine and reads data, code and errorMessage. enteredPin and enteredPinCode
 * are separate holders that both start empty.
 */
package ru.torronor.torronor.megafon.pin.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.torronor.torronor.megafon.pin.data.repository.PinRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

// Класс ViewModel для работы с экраном проверки текущего пина
class CurrentPinViewModel(application: Application): AndroidViewModel(application) {

    val enteredPin = MutableLiveData("")

    private val pinRepository = PinRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    val enteredPinCode = MutableLiveData<String>("")

    suspend fun initValidationPin(pinCode: String): DataResponse<String> {
        return pinRepository.validatePinCode(encryptedPrefs.token ?: "", pinCode)
    }

}
