/*
 * Runs phone-number registration and SMS login against RegistrationRepository and publishes their
 * progress, results and errors through LiveData for the UI to observe. registerUser reads
 * phoneNumber and deviceId, sends the request on the IO dispatcher and stores the returned
 * requestId. loginAbonent is meant to be called with that requestId and the SMS code. Each call
 * moves its status field from IN_PROCESS to FINISHED.
 */
package ru.torronor.torronor.megafon.registration.presentation.old

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.registration.data.models.RegistrationResponse
import ru.torronor.torronor.megafon.registration.data.network.LoginResponse
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class RegistrationViewModel : ViewModel() {

    private val repository: RegistrationRepository = RegistrationRepository()

    val phoneNumber: MutableLiveData<String?> = MutableLiveData(null)

    val userAgreementIsChecked: MutableLiveData<Boolean> = MutableLiveData(false)

    val registrationResponse: MutableLiveData<RegistrationResponse?> = MutableLiveData(null)
    val registrationReqStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val registrationError: MutableLiveData<String?> = MutableLiveData(null)
    var deviceId: String? = null
    var requestId: String? = null
    var isCheckedWallet: Boolean = false
    val loginReqStatus: MutableLiveData<ReqStatus> = MutableLiveData()

    /**
     * Runs on a background thread, so every LiveData update uses postValue; setValue is only
     * allowed on the main thread.
     */
    fun registerUser() {
        viewModelScope.launch(Dispatchers.IO) {
            registrationReqStatus.postValue(ReqStatus.IN_PROCESS)
            val phone = phoneNumber.value
            val device = deviceId
            // With no phone or device id, the status goes straight back to FINISHED and response
            // and error keep their old values.
            if (phone == null || device == null) {
                registrationReqStatus.postValue(ReqStatus.FINISHED)
                return@launch
            }
            // The stored phone is treated as the local part: for "901234567" the request goes out
            // as "+992901234567".
            val response = repository.registerUser("+992$phone", device)
            // Results are published three seconds after the repository returns.
            delay(3000)
            if (response.data != null) {
                // The saved requestId is the value a later loginAbonent call needs. Response and
                // error are set as a pair, so at most one of them is non-null after a call.
                requestId = response.data!!.requestId
                registrationError.postValue(null)
                registrationResponse.postValue(response.data)
            } else {
                registrationError.postValue(response.errorMessage)
                registrationResponse.postValue(null)
            }
            registrationReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * The requestId parameter hides the property of the same name, so the caller must pass it in.
     * The response is returned directly rather than through LiveData.
     */
    suspend fun loginAbonent(
        smsCode: String?,
        requestId: String?,
        createWallet: Boolean,
    ): DataResponse<LoginResponse> {
        loginReqStatus.postValue(ReqStatus.IN_PROCESS)
        val response = repository.loginUser(smsCode, requestId, createWallet)
        loginReqStatus.postValue(ReqStatus.FINISHED)

        return response
    }


    override fun onCleared() {
        super.onCleared()
        Log.d("TEST_TAG", "onCleared: IT'S CLEARED!")
    }
}
