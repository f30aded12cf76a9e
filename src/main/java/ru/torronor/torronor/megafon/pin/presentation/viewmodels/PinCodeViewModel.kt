/*
 * Sets or validates a PIN on the server as suspend calls, returning the DataResponse to the caller
 * while pinReqStatus tracks progress. Each call posts IN_PROCESS before the request and FINISHED
 * after it returns. The caller's coroutine decides which thread the request runs on.
 * saveLocalPinCode writes the PIN that local checks compare against.
 */
package ru.torronor.torronor.megafon.pin.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import ru.torronor.torronor.megafon.pin.data.models.SetPinBody
import ru.torronor.torronor.megafon.pin.data.repository.PinRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

// Класс ViewModel для работы с пинкодом
class PinCodeViewModel(application: Application):AndroidViewModel(application) {

    private val pinRepository = PinRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    // Статус последнего запроса
    val pinReqStatus = MutableLiveData<ReqStatus>(ReqStatus.FINISHED)
    // Переменная хранения введеного пинкода
    val enteredPinCode = MutableLiveData<String>("")
    // Временное хранение введенного пинкода
    val pinToConfirm = MutableLiveData<String?>(null)

    // Установка нового пина
    suspend fun setPin(pinCode: String): DataResponse<String> {
        pinReqStatus.postValue(ReqStatus.IN_PROCESS)
        // This body is built from the new PIN alone, whereas NewPinViewModel also passes the
        // current PIN and a true flag.
        val body = SetPinBody(pinCode)
        val response = pinRepository.setOrChangePinCode(encryptedPrefs.token ?: "", body)
        // If setOrChangePinCode throws, this line is skipped and pinReqStatus stays IN_PROCESS.
        pinReqStatus.postValue(ReqStatus.FINISHED)
        return response
    }

    // Проверка введенного Пина
    suspend fun validatePin(pinCode: String): DataResponse<String> {
        pinReqStatus.postValue(ReqStatus.IN_PROCESS)
        val response = pinRepository.validatePinCode(encryptedPrefs.token ?: "", pinCode)
        // FINISHED is posted whatever the outcome, so the caller must inspect the returned
        // response to tell success from failure.
        pinReqStatus.postValue(ReqStatus.FINISHED)
        return response
    }

    // Сохранение локально ПИН-кода
    fun saveLocalPinCode(pinCode: String) {
        encryptedPrefs.pinCode = pinCode
    }

}
