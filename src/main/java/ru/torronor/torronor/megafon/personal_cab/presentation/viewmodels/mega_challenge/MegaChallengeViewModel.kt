/*
 * Android view model that loads the main challenge data with the stored token on the IO
 * dispatcher. It exposes that data through a result, request-status and error LiveData trio. On
 * success the result is posted and the error cleared; otherwise a null result is posted along with
 * the repository's error text. FINISHED is posted last in both cases, so observers reacting to it
 * already have the outcome.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.Faq
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.LevelList
import ru.torronor.torronor.megafon.personal_cab.data.models.mega_challenge.MainMegaChallengeResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class MegaChallengeViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val mainMegaChallengeResponse = MutableLiveData<MainMegaChallengeResponse>()
    val mainMegaChallengeReqStatus = MutableLiveData<ReqStatus?>(null)
    val mainMegaChallengeErrorMessage = MutableLiveData<String?>(null)


    /**
     * These are plain nullable lists that notify no observer. Callers assign and read them
     * directly, and they outlive configuration changes together with the view model.
     */
    var completedLevelList: ArrayList<LevelList>? = null
    var faqList: ArrayList<Faq>? = null
    var availableLevelList: ArrayList<LevelList>? = null

    fun getMainMegaChallenge(){
        viewModelScope.launch (Dispatchers.IO){
            mainMegaChallengeReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token does not stop the request; the repository still receives the
            // fallback value.
            val token = encryptedPrefs.getToken() ?: ""
            val response = repository.getMegaChallengeMain(token)
            if (response.data != null){
                mainMegaChallengeResponse.postValue(response.data)
                mainMegaChallengeErrorMessage.postValue(null)
            }else {
                mainMegaChallengeResponse.postValue(null)
                mainMegaChallengeErrorMessage.postValue(response.errorMessage)
            }
            mainMegaChallengeReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
