/*
 * Loads the roaming list and the roaming details for one country. Each load runs on an IO
 * coroutine and has its own data, status and error LiveData. The public request methods only
 * launch a coroutine. The private suspend functions post IN_PROCESS, fetch with the stored token,
 * publish either the data or the error, and finally post FINISHED. The two loads share only the
 * repository and the prefs, so running one does not touch the other's fields.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.roaming

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.CurrentCountryRoaming
import ru.torronor.torronor.megafon.personal_cab.data.models.roaming.Roaming
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class RoamingViewModel(application: Application): AndroidViewModel(application) {
    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * Получение списка роуминга
     */
    private val _roaming = MutableLiveData<List<Roaming>>()
    /**
     * A read-only view of _roaming, which only getRoaming writes.
     */
    val roaming: LiveData<List<Roaming>> = _roaming
    val roamingReqStatus = MutableLiveData<ReqStatus>()
    /**
     * Has no value until the first response arrives and is set to null after a success.
     */
    val roamingErrorMessage = MutableLiveData<String?>()
    /**
     * Получение роуминга по стране
     */
    private val _countryRoaming = MutableLiveData<List<CurrentCountryRoaming>>()
    val countryRoaming: LiveData<List<CurrentCountryRoaming>> = _countryRoaming
    val countryRoamingReqStatus = MutableLiveData<ReqStatus>()
    val countryRoamingErrorMessage = MutableLiveData<String?>()

    fun requestRoaming(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getRoaming(referrer)
        }
    }

    fun requestCurrentCountryRoaming(countryId: Int, referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getCurrentCountryRoaming(countryId, referrer)
        }
    }

    private suspend fun getRoaming(referrer: String) {
        roamingReqStatus.postValue(ReqStatus.IN_PROCESS)
        // A missing token is sent as an empty string instead of skipping the call.
        val token = encryptedPrefs.token ?: ""
        val response = repository.getRoaming(token, referrer)
        if (response.data != null) {
            // On failure this is not reached, so observers keep the last list that loaded
            // alongside the new error.
            _roaming.postValue(response.data)
            roamingErrorMessage.postValue(null)
        } else {
            roamingErrorMessage.postValue(response.errorMessage)
        }
        // Posted after the data or error, so FINISHED follows the outcome.
        roamingReqStatus.postValue(ReqStatus.FINISHED)
    }

    /**
     * Mirrors getRoaming for a single country and writes only the countryRoaming fields, so an old
     * country list stays visible after a failed request.
     */
    private suspend fun getCurrentCountryRoaming(countryId: Int, referrer: String) {
        countryRoamingReqStatus.postValue(ReqStatus.IN_PROCESS)
        val token = encryptedPrefs.token ?: ""
        val response = repository.getCurrentCountryRoaming(token, referrer, countryId)
        if (response.data != null) {
            _countryRoaming.postValue(response.data)
            countryRoamingErrorMessage.postValue(null)
        } else {
            countryRoamingErrorMessage.postValue(response.errorMessage)
        }
        countryRoamingReqStatus.postValue(ReqStatus.FINISHED)
    }
}
