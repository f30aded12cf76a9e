/*
 * Requests the bonuses available for a referrer on the IO dispatcher and exposes the outcome
 * through LiveData for a screen to observe. Each call moves accessibleBonusRequestStatus to
 * IN_PROCESS, posts either the bonus data or the error text, and then moves the status to
 * FINISHED. The request is authorized with the token read from EncryptedPrefs.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.bonus

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.AccessibleBonusesRoot
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ExchangeBonusViewModel(application: Application): AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _accessibleBonus = MutableLiveData<AccessibleBonusesRoot?>()
    val accessibleBonus: LiveData<AccessibleBonusesRoot?> get() = _accessibleBonus

    /**
     * The status and alert message are public and mutable, unlike accessibleBonus, which is only
     * exposed read-only.
     */
    val accessibleBonusRequestStatus = MutableLiveData<ReqStatus>()
    val accessibleBonusAlertMessage = MutableLiveData<String>()

    fun requestAccessibleBonuses(referrer: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used on every LiveData here because the coroutine runs off the main
            // thread, where setValue is not allowed.
            this@ExchangeBonusViewModel.accessibleBonusRequestStatus.postValue(ReqStatus.IN_PROCESS)

            // If no token is stored, an empty string is sent instead.
            val postData = repository.getAccessibleBonus(
                encryptedPrefs.getToken() ?: "", referrer
            )

            // A non-null data field counts as success, and posting null clears any earlier alert.
            // On failure only the alert is posted, so accessibleBonus keeps whatever it held
            // before.
            if (postData.data != null) {
                this@ExchangeBonusViewModel._accessibleBonus.postValue(postData.data)
                this@ExchangeBonusViewModel.accessibleBonusAlertMessage.postValue(null)

            } else {
                this@ExchangeBonusViewModel.accessibleBonusAlertMessage.postValue(postData.errorMessage)
            }

            // FINISHED is posted after both branches, so observers always get a closing status
            // once the repository call returns.
            this@ExchangeBonusViewModel.accessibleBonusRequestStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
