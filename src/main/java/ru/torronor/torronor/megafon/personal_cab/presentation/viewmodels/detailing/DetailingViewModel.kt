/*
 * Requests minimal detailing for a referrer on the IO dispatcher and exposes the resulting list
 * read-only through detailingMin. Status and alert message are public mutable LiveData, and each
 * request moves the status from IN_PROCESS to FINISHED.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.detailing

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.detailing.DetailingMinRoot
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class DetailingViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Only this class writes the list. It stays null until the first successful request.
     */
    private val _detailingMin = MutableLiveData<List<DetailingMinRoot>?>(null)
    val detailingMin: LiveData<List<DetailingMinRoot>?> = _detailingMin

    /**
     * No initial value, so observers get nothing until the first request posts IN_PROCESS.
     */
    val detailingMinRequestStatus = MutableLiveData<ReqStatus?>()
    val detailingMinAlertMessage = MutableLiveData<String?>()

    fun requestDetailingMin(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            detailingMinRequestStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.getDetailingMin(encryptedPrefs.token ?: "", referrer)
            if (response.data != null) {
                _detailingMin.postValue(response.data)
                detailingMinAlertMessage.postValue(null)
            } else {
                // On failure only the alert message changes, so a list from an earlier success
                // remains in detailingMin.
                detailingMinAlertMessage.postValue(response.errorMessage)
            }
            detailingMinRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
