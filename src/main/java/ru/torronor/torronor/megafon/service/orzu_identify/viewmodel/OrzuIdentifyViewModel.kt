/*
 * Drives the Orzu identification screens by running five independent server requests and exposing
 * each request's result, status and error through LiveData. Each request method reads the stored
 * token, calls ServiceRepository on the IO dispatcher, and posts IN_PROCESS, then the outcome,
 * then FINISHED. The form fields are filled from the UI and read only by sendIdentifyOrzu, which
 * validates them before building the request body. The timer fields hold countdown state for the
 * resend screen, with START_VALUE as the shared starting point.
 */
package ru.torronor.torronor.megafon.service.orzu_identify.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.response.ResponseItem
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu_identify.model.BodyIdentifyOrzu
import ru.torronor.torronor.megafon.service.orzu_identify.model.InfoForIdentifyOrzu
import ru.torronor.torronor.megafon.service.orzu_identify.model.MainOrzuIdentify
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * AndroidViewModel is used so the Application context can build the repository and the encrypted
 * preferences when the ViewModel is created.
 */
class OrzuIdentifyViewModel(application: Application) :
    AndroidViewModel(application) {

    private val serviceRepository: ServiceRepository = ServiceRepository(application.applicationContext)

    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Every request has a response, status and error LiveData triple; all start as null, so
     * observers can tell "never requested" from a finished result.
     */
    val getMainOrzuIdentifyResponse = MutableLiveData<MainOrzuIdentify?>(null)
    val getMainOrzuIdentifyReqStatus = MutableLiveData<ReqStatus?>(null)
    val getMainOrzuIdentifyErrorMessage = MutableLiveData<String?>(null)

    val sendOtpOrzuResponse = MutableLiveData<ResponseItem?>(null)
    val sendOtpOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    val sendOtpOrzuErrorMessage = MutableLiveData<String?>(null)

    val checkOtpOrzuResponse = MutableLiveData<ResponseItem?>(null)
    val checkOtpOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    val checkOtpOrzuErrorMessage = MutableLiveData<String?>(null)

    val getInfoForIdentifyOrzuResponse = MutableLiveData<InfoForIdentifyOrzu?>(null)
    val getInfoForIdentifyOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    val getInfoForIdentifyOrzuErrorMessage = MutableLiveData<String?>(null)

    val sendIdentifyOrzuResponse = MutableLiveData<ResponseItem?>(null)
    val sendIdentifyOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    val sendIdentifyOrzuErrorMessage = MutableLiveData<String?>(null)

    /**
     * Form input is written by the UI through these LiveData holders, and sendIdentifyOrzu
     * snapshots them with .value when it runs.
     */
    var otpCode = MutableLiveData<String?>(null)
    var inn = MutableLiveData<String?>(null)
    var firstName = MutableLiveData<String?>(null)
    var patronymic = MutableLiveData<String?>(null)
    var lastName = MutableLiveData<String?>(null)
    var cityName = MutableLiveData<String?>(null)
    var cityCode = MutableLiveData<Int?>(null)

    /**
     * The resend button starts hidden and the timer text starts visible; nothing in this class
     * changes either flag.
     */
    val isShowSendAgainButton = MutableLiveData(false)
    val isShowTimerText = MutableLiveData(true)

    /**
     * timerValue is observable for display, while timerStartValue is a plain field that
     * restartTimerValue resets; both begin at START_VALUE.
     */
    var timerValue = MutableLiveData(START_VALUE)
    var timerStartValue: Long = START_VALUE

    companion object {
        const val START_VALUE: Long = 120000
    }

    /**
     * All request methods run in viewModelScope, so a pending call is cancelled when the ViewModel
     * is cleared.
     */
    fun getMainOrzuIdentify() {
        viewModelScope.launch(Dispatchers.IO) {
            // Both statuses go through postValue, so if the request returns before the main thread
            // dispatches IN_PROCESS, an observer may see only FINISHED.
            getMainOrzuIdentifyReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token becomes an empty string and the request is still sent.
            val tan = encryptedPrefs.token ?: ""
            val dataResponse = serviceRepository.getMainOrzuIdentify(tan)
            // Success is decided only by data being non-null; the response and error are always
            // posted as a mutually exclusive pair.
            if (dataResponse.data != null) {
                getMainOrzuIdentifyResponse.postValue(dataResponse.data)
                getMainOrzuIdentifyErrorMessage.postValue(null)
            } else {
                getMainOrzuIdentifyResponse.postValue(null)
                getMainOrzuIdentifyErrorMessage.postValue(dataResponse.errorMessage)
            }
            getMainOrzuIdentifyReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun sendOtpOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            sendOtpOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)
            val tan = encryptedPrefs.token ?: ""
            val dataResponse = serviceRepository.sendOtpOrzu(tan)
            if (dataResponse.data != null) {
                sendOtpOrzuResponse.postValue(dataResponse.data)
                sendOtpOrzuErrorMessage.postValue(null)
            } else {
                sendOtpOrzuResponse.postValue(null)
                sendOtpOrzuErrorMessage.postValue(dataResponse.errorMessage)
            }
            sendOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The code is passed to the repository unchanged, with no length or emptiness check here.
     */
    fun checkOtpOrzu(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            checkOtpOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)
            val tan = encryptedPrefs.token ?: ""
            val dataResponse = serviceRepository.checkOtpOrzu(tan, code)
            if (dataResponse.data != null) {
                checkOtpOrzuResponse.postValue(dataResponse.data)
                checkOtpOrzuErrorMessage.postValue(null)
            } else {
                checkOtpOrzuResponse.postValue(null)
                checkOtpOrzuErrorMessage.postValue(dataResponse.errorMessage)
            }
            checkOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getInfoForIdentifyOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            getInfoForIdentifyOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)
            val tan = encryptedPrefs.token ?: ""
            val dataResponse = serviceRepository.getInfoForIdentifyOrzu(tan)
            if (dataResponse.data != null) {
                getInfoForIdentifyOrzuResponse.postValue(dataResponse.data)
                getInfoForIdentifyOrzuErrorMessage.postValue(null)
            } else {
                getInfoForIdentifyOrzuResponse.postValue(null)
                getInfoForIdentifyOrzuErrorMessage.postValue(dataResponse.errorMessage)
            }
            getInfoForIdentifyOrzuReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun sendIdentifyOrzu() {
        viewModelScope.launch(Dispatchers.IO) {
            sendIdentifyOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)
            val tan: String = encryptedPrefs.token ?: ""
            // Null form values are coerced to empty strings so the single emptiness check below
            // covers both the null and empty cases.
            val otpCode: String = otpCode.value ?: ""
            val inn: String = inn.value ?: ""
            val firstName: String = firstName.value ?: ""
            val patronymic: String? = patronymic.value
            val lastName: String = lastName.value ?: ""
            val cityCode: Int? = cityCode.value
            // Every field except patronymic is required; for example, an empty inn with all other
            // fields set stops here without any network call.
            if (
                otpCode.isEmpty()
                || inn.isEmpty()
                || firstName.isEmpty()
                || lastName.isEmpty()
                || cityCode == null
            ) {
                // On a failed check, only the error and status are posted, and the previous
                // response value is left as it was.
                sendIdentifyOrzuErrorMessage.postValue("")
                sendIdentifyOrzuReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val request = BodyIdentifyOrzu(
                otpCode = otpCode,
                inn = inn,
                first_name = firstName,
                last_name = lastName,
                patronymic = patronymic?.takeIf { it.isNotEmpty()},
                city_code = cityCode
            )
            // Unlike the other request methods, this one posts data and errorMessage as returned,
            // without choosing between them, and it catches exceptions from the repository.
            try {
                val dataResponse = serviceRepository.sendIdentifyOrzu(tan, request)
                sendIdentifyOrzuResponse.postValue(dataResponse.data)
                sendIdentifyOrzuErrorMessage.postValue(dataResponse.errorMessage)
            } catch (e: Exception) {
                sendIdentifyOrzuErrorMessage.postValue(e.localizedMessage)
                sendIdentifyOrzuResponse.postValue(null)
            } finally {
                // Posting FINISHED in finally means the status is set whether the call returns or
                // throws.
                sendIdentifyOrzuReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    /**
     * Only the plain start value is reset; timerValue and the visibility flags keep their current
     * values.
     */
    fun restartTimerValue() {
        timerStartValue = START_VALUE
    }
}
