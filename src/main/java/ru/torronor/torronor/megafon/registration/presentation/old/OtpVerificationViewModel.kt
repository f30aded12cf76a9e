/*
 * Sends a phone number and device id to the registration repository on an IO coroutine and
 * publishes the outcome through LiveData. Callers set phoneNumber and deviceId before calling
 * registerUser. It posts IN_PROCESS, waits three seconds after the reply, fills either the
 * response or the error, and then posts FINISHED.
 */
package ru.torronor.torronor.megafon.registration.presentation.old

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class OtpVerificationViewModel : ViewModel() {
    private val repository = RegistrationRepository()
    val phoneNumber = MutableLiveData<String>()
    val deviceId = MutableLiveData<String>()
    var requestId: String? = null
    var hasWallet: Boolean = false

    // 59 sec
    var timerStartValue = START_VALUE

    val registrationResponse = MutableLiveData<RegistrationResponse>(null)
    val registrationReqStatus = MutableLiveData<ReqStatus>()
    val registrationError = MutableLiveData<String>(null)

    fun restartValue() {
        timerStartValue = START_VALUE
    }

    fun registerUser() {
        viewModelScope.launch(Dispatchers.IO) {
            registrationReqStatus.postValue(ReqStatus.IN_PROCESS)

            val number = phoneNumber.value
            val deviceId = deviceId.value

            // If either value is null, the status stays IN_PROCESS and nothing else is posted.
            if (number != null && deviceId != null) {
                // The local number gets the +992 prefix, so 901234567 becomes +992901234567.
                val fullNumberWithTJCode = "+992$number"

                val response = repository.registerUser(fullNumberWithTJCode, deviceId)

                delay(3000)
                if (response.data != null) {
                    requestId = response.data!!.requestId
                    hasWallet = response.data!!.hasWallet
                    // Error and response are posted as a pair, so after each reply exactly one of
                    // them is non-null.
                    registrationError.postValue(null)
                    registrationResponse.postValue(response.data!!)
                } else {
                    registrationError.postValue(response.errorMessage)
                    registrationResponse.postValue(null)
                }

                registrationReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    companion object {
        const val START_VALUE: Long = 59000
    }
}
