/*
 * Loads the user's tariff and the list of available tariffs from the repository, then reports the
 * results, error messages and request status through LiveData. Each public request method starts a
 * coroutine in viewModelScope on the IO dispatcher, so the work is cancelled when the view model
 * is cleared. The token is read from encrypted prefs, and a missing token is sent as an empty
 * string. Both flows post IN_PROCESS first and FINISHED last, whether the call succeeds or fails.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffConstructor
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class TariffViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Only this class writes the tariff; observers get the read-only LiveData below.
     */
    private val _userTariff: MutableLiveData<Tariff?> = MutableLiveData(null)
    val userTariff: LiveData<Tariff?> = _userTariff
    val userTariffRequestStatus = MutableLiveData<ReqStatus>()
    var userTariffMessageAlert = MutableLiveData<String>()

    val accessibleTariffs = MutableLiveData<List<Tariff>?>(null)
    val tariffsConstructor = MutableLiveData<TariffConstructor?>(null)
    val accessibleTariffsRequestStatus = MutableLiveData<ReqStatus>()
    val accessibleTariffsAlert = MutableLiveData<String>()

    fun requestUserTariff(referrer: String) {
        // postValue is used throughout because this coroutine runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            getUserTariff(referrer)
        }
    }

    fun requestAccessibleTariffs(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getAccessibleTariffs(referrer)
        }
    }

    private suspend fun getUserTariff(referrer: String) {
        userTariffRequestStatus.postValue(ReqStatus.IN_PROCESS)
        val response =
            repository.getUserTariff(encryptedPrefs.getToken() ?: "", referrer)
        val data = response.data
        // On success the alert is set to null so an old error does not stay on screen. On failure
        // the last tariff is kept and only the message changes.
        if (data != null) {
            _userTariff.postValue(data)
            userTariffMessageAlert.postValue(null)
        } else {
            userTariffMessageAlert.postValue(response.errorMessage)
        }
        // FINISHED is posted after the data or the alert, whatever the outcome.
        userTariffRequestStatus.postValue(ReqStatus.FINISHED)
    }

    private suspend fun getAccessibleTariffs(referrer: String) {
        accessibleTariffsRequestStatus.postValue(ReqStatus.IN_PROCESS)
        val response =
            repository.getAccessibleTariffs(encryptedPrefs.getToken() ?: "", referrer)
        val data = response.data
        if (data != null) {
            // The rate plans and the constructor come from the same response. On failure neither
            // value is touched.
            accessibleTariffs.postValue(data.ratePlans)
            tariffsConstructor.postValue(data.tariffConstructor)
            accessibleTariffsAlert.postValue(null)
        } else {
            accessibleTariffsAlert.postValue(response.errorMessage)
        }
        accessibleTariffsRequestStatus.postValue(ReqStatus.FINISHED)
    }

}
