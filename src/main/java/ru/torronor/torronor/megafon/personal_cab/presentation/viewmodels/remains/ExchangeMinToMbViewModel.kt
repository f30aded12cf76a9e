/*
 * Backs a minutes-to-megabytes exchange with two requests: one loads the exchange limit, and the
 * other exchanges the number of minutes held in minuteVolume. Each runs on the IO dispatcher and
 * reports through its own three LiveData. It posts IN_PROCESS first, then the response and the
 * error message with one of them null, and FINISHED last. Both send the token from encrypted
 * prefs, or an empty string if none is stored.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.remains.LimitExchangeMinResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ExchangeMinToMbViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = PersonalCabRepository()
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)


    // Ответ от запроса getLimitExchangeMin
    val getLimitExchangeMinResponse = MutableLiveData<LimitExchangeMinResponse>()

    // Статус запроса getLimitExchangeMin
    val getLimitExchangeMinReqStatus = MutableLiveData<ReqStatus?>(null)

    // Сообщение об ошибке при запросе getLimitExchangeMin
    val getLimitExchangeMinErrorMessage = MutableLiveData<String?>(null)


    // Ответ от запроса getExchangeMin
    val getExchangeMinResponse = MutableLiveData<ResponseItem>()

    // Статус запроса getExchangeMin
    val getExchangeMinReqStatus = MutableLiveData<ReqStatus?>(null)

    // Сообщение об ошибке при запросе getExchangeMin
    val getExchangeMinErrorMessage = MutableLiveData<String?>(null)


    /**
     * Starts at 100, and neither request in this class reads or writes it.
     */
    var megabytesPerMinute = MutableLiveData(100)
    /**
     * Read by getExchangeMin when its coroutine runs. For example, after the UI sets 5, the
     * request sends 5 minutes, and a null value is sent as 0.
     */
    var minuteVolume = MutableLiveData<Int>(1)

    fun getLimitExchangeMin() {
        viewModelScope.launch(Dispatchers.IO) {
            getLimitExchangeMinReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.getLimitExchangeMin(
                encryptedPrefs.getToken() ?: ""
            )

            // A failed request posts null to the response, so observers drop a limit loaded
            // earlier instead of showing it with the error.
            if (response.data != null) {
                getLimitExchangeMinResponse.postValue(response.data)
                getLimitExchangeMinErrorMessage.postValue(null)
            } else {
                getLimitExchangeMinResponse.postValue(null)
                getLimitExchangeMinErrorMessage.postValue(response.errorMessage)
            }
            getLimitExchangeMinReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getExchangeMin() {
        viewModelScope.launch(Dispatchers.IO) {
            getExchangeMinReqStatus.postValue(ReqStatus.IN_PROCESS)

            // The minute count is taken at the moment the request starts, so later changes to
            // minuteVolume do not affect a request already sent.
            val response = repository.getExchangeMin(
                encryptedPrefs.getToken() ?: "",
                minuteVolume.value ?: 0
            )

            // This follows the same rule as the limit request: success clears the error, and
            // failure clears the previous exchange response.
            if (response.data != null) {
                getExchangeMinResponse.postValue(response.data)
                getExchangeMinErrorMessage.postValue(null)
            } else {
                getExchangeMinResponse.postValue(null)
                getExchangeMinErrorMessage.postValue(response.errorMessage)
            }
            getExchangeMinReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
