/*
 * Sends a PIN change to the server and publishes the result through LiveData. changePin launches
 * on the IO dispatcher and builds a SetPinBody from the current PIN, a true flag and the new PIN.
 * It then calls setOrChangePinCode with the stored token. enteredPinCode and pinToConfirm hold
 * screen input and are not read in this class.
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

// Класс-ViewModel для установки нового ПИНа
class NewPinViewModel(application: Application): AndroidViewModel(application) {

    private val pinRepository = PinRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    // Хранение текуще вводимого пина
    val enteredPinCode = MutableLiveData<String>("")
    // Хранение текущего пина, вводимого для подтверждения
    val pinToConfirm = MutableLiveData<String?>(null)

    // Хранение ответа при смене пина
    val changePinResponse = MutableLiveData<String?>()
    // Хранение статуса запроса
    val changePinReqStatus = MutableLiveData<ReqStatus>()
    // Хранение ошибки, если при изменения пина произошла ошибка
    val changePinError = MutableLiveData<String?>()

    // Установка нового пина
    fun changePin(currentPin: String, newPin: String) {
        viewModelScope.launch(Dispatchers.IO) {
            changePinReqStatus.postValue(ReqStatus.IN_PROCESS)
            val body = SetPinBody(currentPin, true, newPin)
            val response = pinRepository.setOrChangePinCode(encryptedPrefs.token ?: "", body)
            if (response.data != null) {
                // Once the server accepts the change, the stored PIN used for local checks is
                // cleared until another one is saved.
                encryptedPrefs.pinCode = null
                changePinResponse.postValue(response.data)
                changePinError.postValue(null)
            } else {
                // The response is cleared on failure, so an observer never sees an old success
                // next to a new error.
                changePinResponse.postValue(null)
                changePinError.postValue(response.errorMessage)
            }
            changePinReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
