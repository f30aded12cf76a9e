/*
 * Fetches the user's bonus history for an optional date range and publishes the outcome through
 * LiveData. requestBonusHistoryRoot reads the stored token and the current startDate and endDate.
 * It calls the repository on the IO dispatcher. It then posts either the list or the error
 * message, bracketed by IN_PROCESS and FINISHED status updates.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusHistory
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.bonus.BonusHistoryType
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class BonusHistoryViewModel(application: Application) : AndroidViewModel(application)
{
    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val bonusHistory = MutableLiveData<List<BonusHistory>>()
    val bonusHistoryReqStatus = MutableLiveData<ReqStatus>()
    val bonusHistoryErrorMessage = MutableLiveData<String>()

    /**
     * Null means no bound. The value is read when the request runs, so set both dates before
     * calling requestBonusHistoryRoot.
     */
    val startDate = MutableLiveData<String?>(null)
    val endDate = MutableLiveData<String?>(null)
    val bonusHistoryType = MutableLiveData<BonusHistoryType>(BonusHistoryType.ALL)

    fun requestBonusHistoryRoot()
    {
        viewModelScope.launch(Dispatchers.IO) {
            bonusHistoryReqStatus.postValue(ReqStatus.IN_PROCESS)

            // A missing token is sent as an empty string rather than skipping the call.
            val response = repository.getBonusHistory(
                encryptedPrefs.token ?: "",
                startDate.value,
                endDate.value
            )
            // The list and the error are posted together, the unused one as null, so a result from
            // an earlier request does not linger.
            response.data?.let {
                bonusHistory.postValue(it)
                bonusHistoryErrorMessage.postValue(null)
            } ?: run {
                bonusHistory.postValue(null)
                bonusHistoryErrorMessage.postValue(response.errorMessage)
            }

            // Posted last so that observers reacting to FINISHED already see the list or error
            // above.
            bonusHistoryReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
