/*
 * Runs a two-step one-time-code flow: getOtpOrzu sends inn, passportNumber and birthDate to
 * request a code, and checkOtpOrzu then submits the entered code with inn. Each call runs on the
 * IO dispatcher in viewModelScope. It posts IN_PROCESS, then either the response or the error
 * message, then FINISHED, to its own LiveData, which the getters expose. The identity LiveData
 * must be filled first, or the request is skipped. None of these methods change the timer or
 * visibility LiveData.
 */
package ru.torronor.torronor.megafon.service.orzu.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.orzu.model.OtpOrzuBody
import ru.torronor.torronor.megafon.service.orzu.model.OtpOrzuResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ActivateOrzuViewModel (application: Application) : AndroidViewModel(application) {

    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * The two requests keep separate response, status and error LiveData, so each can be observed
     * on its own. After a completed call, exactly one of response and error is non-null.
     */
    private var getOtpOrzuResponse = MutableLiveData<OtpOrzuResponse?>(null)
    private var getOtpOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    private var getOtpOrzuErrorMessage = MutableLiveData<String?>(null)
    private var checkOtpOrzuResponse = MutableLiveData<OtpOrzuResponse?>(null)
    private var checkOtpOrzuReqStatus = MutableLiveData<ReqStatus?>(null)
    private var checkOtpOrzuErrorMessage = MutableLiveData<String?>(null)

    var inn = MutableLiveData<String?>(null)
    var passportNumber = MutableLiveData<String?>(null)
    var birthDate = MutableLiveData<String?>(null)

    val isShowSendAgainButton = MutableLiveData(false)
    val isShowTimerText = MutableLiveData(true)
    // Таймер
    var timerStartValue = START_VALUE
    var timerValue = MutableLiveData(START_VALUE)

    fun getGetOtpOrzuResponse(): MutableLiveData<OtpOrzuResponse?> {
        return getOtpOrzuResponse
    }

    fun getGetOtpOrzuReqStatus(): MutableLiveData<ReqStatus?> {
        return getOtpOrzuReqStatus
    }

    fun getGetOtpOrzuErrorMessage(): MutableLiveData<String?> {
        return getOtpOrzuErrorMessage
    }

    fun getCheckOtpOrzuResponse(): MutableLiveData<OtpOrzuResponse?> {
        return checkOtpOrzuResponse
    }

    fun getCheckOtpOrzuReqStatus(): MutableLiveData<ReqStatus?> {
        return checkOtpOrzuReqStatus
    }

    fun getCheckOtpOrzuErrorMessage(): MutableLiveData<String?> {
        return checkOtpOrzuErrorMessage
    }

    fun getOtpOrzu(
        resend: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            getOtpOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)

            // A missing token becomes an empty string instead of stopping the request.
            val token = encryptedPrefs.token ?: ""

            // If any field is null, only FINISHED is posted. Response and error keep their earlier
            // values.
            if (
                inn.value == null ||
                passportNumber.value == null ||
                birthDate.value == null
            ) {
                getOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }


            val response = serviceRepository.getOtpOrzu(
                token = token,
                body = OtpOrzuBody(
                    inn = inn.value,
                    passportNumber = passportNumber.value,
                    birthDate = birthDate.value,
                    resend = resend
                ),
            )

            // Success depends only on non-null data. The cast throws if data is of another type.
            if (response.data != null) {
                getOtpOrzuResponse.postValue(response.data as OtpOrzuResponse?)
                getOtpOrzuErrorMessage.postValue(null)
            } else {
                getOtpOrzuResponse.postValue(null)
                getOtpOrzuErrorMessage.postValue(response.errorMessage)
            }

            // This is posted after the result, so an observer reacting to FINISHED finds the
            // response or error already set.
            getOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun checkOtpOrzu(
        code: String
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            checkOtpOrzuReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token ?: ""

            // Only inn is checked, because it is the one stored field this request sends. The !!
            // below relies on this check.
            if (
                inn.value == null
            ) {
                checkOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }

            val response = serviceRepository.checkOtpOrzu(
                token = token,
                inn = inn.value!!,
                code = code
            )

            if (response.data != null) {
                checkOtpOrzuResponse.postValue(response.data as OtpOrzuResponse?)
                checkOtpOrzuErrorMessage.postValue(null)
            } else {
                checkOtpOrzuResponse.postValue(null)
                checkOtpOrzuErrorMessage.postValue(response.errorMessage)
            }

            checkOtpOrzuReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun restartTimerValue() {
        timerStartValue = START_VALUE
    }

    companion object {
        const val START_VALUE = 120_000L
    }
}
