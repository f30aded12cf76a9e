package ru.torronor.torronor.megafon.service.orzu_activating.viewModels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuBody
import ru.torronor.torronor.megafon.service.orzu_identify.model.OtpOrzuResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * Holds two independent OTP request flows, each publishing its own response, status and error
 * LiveData, plus input fields and timer state for the screen.
 */
class OrzuActivatingViewModel(application: Application) : AndroidViewModel(application) {
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * The three getOtpOrzu* fields are written only by getOtpOrzu. The three checkOtpOrzu* fields
     * below are written only by checkOtpOrzu.
     */
    val getOtpOrzuResponse = MutableLiveData<OtpOrzuResponse?>(null)
    val getOtpOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    val getOtpOrzuErrorMessage = MutableLiveData<String?>(null)
    val checkOtpOrzuResponse = MutableLiveData<OtpOrzuResponse?>(null)
    val checkOtpOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    val checkOtpOrzuErrorMessage = MutableLiveData<String?>(null)

    /**
     * The inputs are read by value when a request runs, so they must be set before calling
     * getOtpOrzu or checkOtpOrzu.
     */
    var inn = MutableLiveData<String?>(null)
    var passportNumber = MutableLiveData<String?>(null)
    var birthDate = MutableLiveData<String?>(null)

    val isShowSendAgainButton = MutableLiveData<Boolean>(false)
    val isShowTimerText = MutableLiveData<Boolean>(true)

    companion object {
        // Starting value shared by timerValue and timerStartValue.
        const val START_VALUE = 120_000L
    }

    var timerValue = MutableLiveData<Long>(START_VALUE)
    var timerStartValue = START_VALUE

    /**
     * The resend flag is passed unchanged into the request body alongside the three identity
     * fields.
     */
    fun getOtpOrzu(resend: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            //  Post in process status
            getOtpOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token?:""

            // If any field is missing, the status goes from IN_PROCESS to FINISHED with no request
            // made. The previous response and error values are left as they were.
            if (inn.value  == null || passportNumber.value == null || birthDate.value == null) {
                getOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            val response = serviceRepository.sendOrzuActivatingOtp(
                token,
                OtpOrzuBody(inn.value!!, passportNumber.value!!, birthDate.value!!, resend)
            )
            // A non-null data wins, and the error is cleared. Otherwise the response is cleared
            // and the repository's message is posted, so one of the two is set at a time. The only
            // exception is when the repository gives no message either.
            if (response.data != null) {
                //  Handle data
                getOtpOrzuResponse.postValue(response.data)
                getOtpOrzuErrorMessage.postValue(null)
            } else {
                //  Handle error
                getOtpOrzuResponse.postValue(null)
                getOtpOrzuErrorMessage.postValue(response.errorMessage)
            }
            //  Post finished status
            getOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Only inn and the entered code are sent, so passportNumber and birthDate are not needed here.
     */
    fun checkOtpOrzu(code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            //  Post in process status
            checkOtpOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token?:""

            if (inn.value  == null) {
                checkOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val response = serviceRepository.checkOrzuActivatingOtp(
                token,
                inn.value!!, code
            )
            if (response.data != null) {
                //  Handle data
                checkOtpOrzuResponse.postValue(response.data)
                checkOtpOrzuErrorMessage.postValue(null)
            } else {
                //  Handle error
                checkOtpOrzuResponse.postValue(null)
                checkOtpOrzuErrorMessage.postValue(response.errorMessage)
            }
            //  Post finished status
            checkOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Only timerStartValue is reset. timerValue keeps whatever it currently holds.
     */
    fun restartTimerValue() {
        timerStartValue = START_VALUE
    }

}
