/*
 * Handles the network side of SMS code confirmation. requestOtpCode asks the repository for a code
 * and stores the returned request id, and validateOtpCode sends the entered code with that id to
 * checkSms. Both run on the IO dispatcher and publish through postValue to status, result and
 * error LiveData that the UI observes. A successful requestOtpCode must happen first, or
 * validation does nothing.
 */
package ru.torronor.torronor.megafon.otp

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.otp.CheckSmsBody
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class OtpViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val requestIdArrived = MutableLiveData<Boolean>()
    /**
     * Null until a request succeeds; a failed request keeps the previous id.
     */
    val requestId = MutableLiveData<String?>(null)

    val requestOtpReqStatus = MutableLiveData<ReqStatus>()
    val requestOtpError = MutableLiveData<String?>(null)

    val validate = MutableLiveData<Boolean>()
    val validateReqStatus = MutableLiveData<ReqStatus>()
    val validateError = MutableLiveData<String?>(null)

    fun requestOtpCode() {
        viewModelScope.launch(Dispatchers.IO) {
            // IN_PROCESS is posted at the start and FINISHED at the end whatever the outcome, so
            // observers always see both.
            requestOtpReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token is sent as an empty string rather than skipping the call.
            val apiResult = repository.sendOtpRequest(encryptedPrefs.token ?: "")
            // Success is judged only by data being non-null.
            if (apiResult.data != null) {
                requestOtpError.postValue(null)
                requestId.postValue(apiResult.data.requestId)
                requestIdArrived.postValue(true)
            } else {
                requestOtpError.postValue(apiResult.errorMessage)
            }
            requestOtpReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun validateOtpCode(smsCode: String) {
        // The id is read on the calling thread at call time; with none, the method returns without
        // posting any status.
        val requestIdStub = requestId.value ?: return
        viewModelScope.launch(Dispatchers.IO) {
            validateReqStatus.postValue(ReqStatus.IN_PROCESS)
            val apiResult = repository.checkSms(encryptedPrefs.token ?: "", "FragmentForwarding", CheckSmsBody(smsCode, requestIdStub))
            if (apiResult.data != null) {
                validate.postValue(true)
            } else {
                // On failure validate is not reset, so only the error tells observers that the
                // check failed.
                validateError.postValue(apiResult.errorMessage)
            }
            validateReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
