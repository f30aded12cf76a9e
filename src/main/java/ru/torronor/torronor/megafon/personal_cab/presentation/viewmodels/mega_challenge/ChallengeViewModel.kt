/*
 * Android view model that runs four token-authorised challenge requests on the IO dispatcher:
 * level progress, level activation, progress bar and invitation. Each request exposes its outcome
 * through its own trio of LiveData: result, request status and error message. Every method follows
 * the same path: post IN_PROCESS, read the token from encrypted preferences, call the repository,
 * post either the data with a cleared error or a null result with the error text, then post
 * FINISHED. The requests run in viewModelScope, so they are cancelled when the view model is
 * cleared.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Invitation
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.ProgressBar
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChallengeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val levelResponse = MutableLiveData<LevelList>()
    /**
     * The status starts as null, so an observer can tell that no request has begun apart from
     * IN_PROCESS and FINISHED.
     */
    val levelReqStatus = MutableLiveData<ReqStatus?>(null)
    val levelErrorMessage = MutableLiveData<String?>(null)

    val activeLevelResponse = MutableLiveData<String>()
    val activeLevelReqStatus = MutableLiveData<ReqStatus?>(null)
    val activeLevelErrorMessage = MutableLiveData<String?>(null)

    val progressBarResponse = MutableLiveData<ProgressBar>()
    val progressBarReqStatus = MutableLiveData<ReqStatus?>(null)
    val progressBarErrorMessage = MutableLiveData<String?>(null)

    val invitationResponse = MutableLiveData<Invitation>()
    val invitationReqStatus = MutableLiveData<ReqStatus?>(null)
    val invitationErrorMessage = MutableLiveData<String?>(null)


    fun getLevelProgressByLevelId(id: Int){
        viewModelScope.launch (Dispatchers.IO){
            // postValue is needed because this coroutine runs off the main thread. If the call
            // returns before the main thread handles the pending post, observers may see only the
            // later status.
            levelReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token does not stop the request; the repository is still called with the
            // fallback value.
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.getLevelProgressByLevelId(token, id)
            // Success is judged only by a non-null data field. The error text comes from
            // errorMessage, which the repository may also leave null.
            if (response.data != null){
                levelResponse.postValue(response.data)
                levelErrorMessage.postValue(null)
            }else {
                levelResponse.postValue(null)
                levelErrorMessage.postValue(response.errorMessage)
            }
            // FINISHED is posted after the result and error, so an observer reacting to it finds
            // both already posted.
            levelReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun activeLevel(id: Int){
        viewModelScope.launch (Dispatchers.IO){
            activeLevelReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.activeLevel(token, id)
            if (response.data != null){
                activeLevelResponse.postValue(response.data)
                activeLevelErrorMessage.postValue(null)
            }else {
                activeLevelResponse.postValue(null)
                activeLevelErrorMessage.postValue(response.errorMessage)
            }
            activeLevelReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
    fun getProgressBar(id: Int){
        viewModelScope.launch (Dispatchers.IO){
            progressBarReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.progressBar(token, id)
            if (response.data != null){
                progressBarResponse.postValue(response.data)
                progressBarErrorMessage.postValue(null)
            }else {
                progressBarResponse.postValue(null)
                progressBarErrorMessage.postValue(response.errorMessage)
            }
            progressBarReqStatus.postValue(ReqStatus.FINISHED)
        }

    }

    /**
     * This uses the same flow as the level requests, but passes the phone number to the repository
     * unchanged.
     */
    fun sendInvitationToLife(phoneNumber: String){
        viewModelScope.launch (Dispatchers.IO){
            invitationReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.sendInvitationToLife(token, phoneNumber)
            if (response.data != null){
                invitationResponse.postValue(response.data)
                invitationErrorMessage.postValue(null)
            }else {
                invitationResponse.postValue(null)
                invitationErrorMessage.postValue(response.errorMessage)
            }
            invitationReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
