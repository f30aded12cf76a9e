/*
 * Loads the accounts linked to a device id from RegistrationRepository and exposes the list, the
 * request state and any error as LiveData. Separately, it stores a chosen account's token in
 * EncryptedPrefs.
 */
package ru.torronor.torronor.megafon.main.start.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.accounts.AccountToPass
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ChooseAccountViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = RegistrationRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    val accounts = MutableLiveData<List<AccountToPass>>()
    val accountsReqStatus = MutableLiveData<ReqStatus>()
    /**
     * Null means the last request had no error.
     */
    val accountsError = MutableLiveData<String>(null)

    fun requestAccounts(deviceId: String) {
        viewModelScope.launch {
            // postValue is used because the calls may run off the main thread.
            accountsReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.getAccountsByDeviceId(deviceId)
            // On failure, accounts keeps its previous value and only the error changes.
            if (response.data != null) {
                accountsError.postValue(null)
                accounts.postValue(response.data)
            } else {
                accountsError.postValue(response.errorMessage)
            }

            // FINISHED is posted in both branches, after the data or the error.
            accountsReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * This overwrites any token already stored.
     */
    fun setNewAccountToken(token: String) {
        encryptedPrefs.token = token
    }
}
