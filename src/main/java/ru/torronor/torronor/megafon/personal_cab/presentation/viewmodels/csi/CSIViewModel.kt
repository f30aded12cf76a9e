/*
 * Fetches CSI reasons for an action and sends CSI feedback through the repository on the IO
 * dispatcher. Each request reports through its own three LiveData fields: result, error message
 * and status. A call posts IN_PROCESS, then either the data with a cleared error or a null result
 * with the repository's error text, then FINISHED. Both requests read the token from encrypted
 * prefs at call time.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.csi

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedback
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIMarks
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.Illustration
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class CSIViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Neither request reads or writes this, so its value comes only from outside callers.
     */
    var illustration: Illustration = Illustration("", "")

    val getReasonsResponse = MutableLiveData<CSIMarks?>()
    val getReasonsReqStatus = MutableLiveData<ReqStatus?>(null)
    val getReasonsErrorMessage = MutableLiveData<String?>(null)

    val sendFeedbackResponse = MutableLiveData<CSIFeedbackResponse?>()
    val sendFeedbackReqStatus = MutableLiveData<ReqStatus?>(null)
    val sendFeedbackErrorMessage = MutableLiveData<String?>(null)


    fun getReasons(action: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getReasonsReqStatus.postValue(ReqStatus.IN_PROCESS)

            // The token is read on every call, so a token stored after this model was created is
            // still used; a missing token is sent as an empty string.
            val response = repository.getReasons(encryptedPrefs.token ?: "", action)
            if (response.data != null) {
                getReasonsResponse.postValue(response.data)
                getReasonsErrorMessage.postValue(null)
            } else {
                // Posting null on failure replaces a result left by an earlier successful call, so
                // observers do not keep showing stale reasons.
                getReasonsResponse.postValue(null)
                getReasonsErrorMessage.postValue(response.errorMessage)
            }
            // FINISHED is posted in both branches, so the status does not stay IN_PROCESS once the
            // repository returns.
            getReasonsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    /**
     * Each call launches its own coroutine, so overlapping calls run concurrently and their posts
     * to the shared LiveData fields can interleave.
     */
    fun sendFeedback(feedBack: CSIFeedback) {
        viewModelScope.launch(Dispatchers.IO) {
            sendFeedbackReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.sendFeedback(encryptedPrefs.token ?: "", feedBack)
            if (response.data != null) {
                sendFeedbackResponse.postValue(response.data)
                sendFeedbackErrorMessage.postValue(null)
            } else {
                sendFeedbackResponse.postValue(null)
                sendFeedbackErrorMessage.postValue(response.errorMessage)
            }
            sendFeedbackReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
