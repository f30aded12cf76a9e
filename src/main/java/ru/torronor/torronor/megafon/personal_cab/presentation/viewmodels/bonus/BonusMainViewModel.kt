/*
 * Requests the user's bonus balance for a given referrer and exposes the value, an error message
 * and the request status as LiveData. selectedTabPosition only holds tab state for observers. The
 * request runs on the IO dispatcher with the stored token.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.BonusValue
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class BonusMainViewModel(application: Application) : AndroidViewModel(application)
{
    private val repository = PersonalCabRepository()
    val bonusValue = MutableLiveData<BonusValue>()
    val bonusReqStatus = MutableLiveData<ReqStatus>()
    val bonusErrorMessage = MutableLiveData<String>()

    val selectedTabPosition = MutableLiveData<Int>()

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    fun requestBonus(referrer: String)
    {
        viewModelScope.launch(Dispatchers.IO) {
            bonusReqStatus.postValue(ReqStatus.IN_PROCESS)

            // The referrer is passed through unchanged, and a missing token becomes an empty
            // string.
            val response = repository.getBonus(
                encryptedPrefs.token ?: "",
                referrer
            )
            // On null data the old value is cleared and the repository's error message is posted.
            // On success the error is cleared instead.
            response.data?.let {
                bonusValue.postValue(it)
                bonusErrorMessage.postValue(null)
            } ?: run {
                bonusValue.postValue(null)
                bonusErrorMessage.postValue(response.errorMessage)
            }

            // Status is posted after the result so FINISHED never precedes the value or error.
            bonusReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
