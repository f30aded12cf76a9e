/*
 * Sends requests to turn a package off or back on, each on a background coroutine. Each request
 * reports through its own three LiveData: a request status, a success flag and an error text. Each
 * call posts IN_PROCESS, reads the stored token, calls PersonalCabRepository, posts either the
 * success flag with a cleared error or the error message, and then posts FINISHED. Neither request
 * reads currentOption.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class TurnOffOwnViewModel(application: Application): AndroidViewModel(application) {
    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * Starts as RETURN_ON, and nothing in this class writes it.
     */
    var currentOption = Option.RETURN_ON
    /**
     * Отключение пакета
     */
    val isTurnedOff = MutableLiveData<Boolean>()
    val turnOffReqStatus = MutableLiveData<ReqStatus>()
    /**
     * Starts as null and is reset to null on each success, so an earlier failure's message does
     * not remain.
     */
    val turnOffError = MutableLiveData<String?>(null)
    /**
     * Возобновление пакета
     */
    val isReTurnOn = MutableLiveData<Boolean>()
    val reTurnReqStatus = MutableLiveData<ReqStatus>()
    val reTurnError = MutableLiveData<String?>(null)
    /**
     * Отключение пакета
     */
    fun turnOffPack(referrer: String, pack: ItemBody) {
        // postValue is used because this block runs on Dispatchers.IO, off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            turnOffReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token becomes an empty string, so the request is still sent.
            val token = encryptedPrefs.token ?: ""
            val response = repository.turnOffPack(token, referrer, pack)
            // Only non-null data counts as success, and the data itself is not kept.
            if (response.data != null) {
                turnOffError.postValue(null)
                isTurnedOff.postValue(true)
            } else turnOffError.postValue(response.errorMessage)
            // FINISHED is posted last, after the outcome.
            turnOffReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
    /**
     * Возобновление пакета
     */
    fun reTurnOnPack(referrer: String, pack: ItemBody) {
        // Follows the same steps as turnOffPack, but calls repository.turnOnPack and writes only
        // the reTurn fields.
        viewModelScope.launch(Dispatchers.IO) {
            reTurnReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val response = repository.turnOnPack(token, referrer, pack)
            if (response.data != null) {
                reTurnError.postValue(null)
                isReTurnOn.postValue(true)
            } else reTurnError.postValue(response.errorMessage)
            reTurnReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
    enum class Option {
        RETURN_ON,
        TURN_OFF
    }
}
