/*
 * Loads the tariff list and submits tariff changes using the token kept in encrypted preferences,
 * and publishes the results through LiveData for a screen to observe. Each request runs on the IO
 * dispatcher inside viewModelScope and writes with postValue. Each request sets its status to
 * IN_PROCESS before the repository call and to FINISHED afterwards. A failed change whose error
 * type is "352" raises the trust-payment sheet flag instead of posting an error message.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ChangeTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorInfoNew
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Tariff
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffNew
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.TariffNewParent
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class TariffsNewViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _userTariff = MutableLiveData<Tariff?>(null)
    val userTariff: LiveData<Tariff?> = _userTariff

    private var _tariffsResult= MutableLiveData<TariffNewParent?>(null)
    val tariffsResult: LiveData<TariffNewParent?> = _tariffsResult

    val tariffsConstructor = MutableLiveData<ConstructorInfoNew?>(null)

    var tariffReqStatus = MutableLiveData<ReqStatus>()
    val tariffErrorMessage = MutableLiveData<String?>()
    val selectedTariff = MutableLiveData<TariffNew>()

    val changeTariffResponse= MutableLiveData<ChangeTariffResponse?>()
    val changeTariffReqStatus = MutableLiveData<ReqStatus>()
    val changeTariffError = MutableLiveData<String?>()
    val isTrustPaymentBottomSheetShow = MutableLiveData<Boolean?>(false)

    fun requireTariffs() {
        viewModelScope.launch(Dispatchers.IO) {
            tariffReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token is replaced by an empty string, so the request is still sent.
            val response = repository.getTariffs(encryptedPrefs.getToken() ?: "")
            if (response.data != null) {
                _tariffsResult.postValue(response.data)
                // Only the first constructor entry is published. An empty list posts null, and a
                // null constructor leaves the previous value in place.
                response.data.constructor?.let { tariffsInfo->
                    tariffsConstructor.postValue(tariffsInfo.firstOrNull())
                }
                // Cleared on success so that a message from an earlier failure does not stay
                // visible.
                tariffErrorMessage.postValue(null)

            } else {
                // On failure the previous tariff list is kept and only the message changes.
                tariffErrorMessage.postValue(response.errorMessage)
            }
            tariffReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun changeUserTariff(rtplId: Int?, referrer: String, isTrustPayment: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // The sheet is hidden before every attempt, so it reappears only if this attempt also
            // returns error type "352".
            isTrustPaymentBottomSheetShow.postValue(false)
            changeTariffReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = repository.changeTariff(
                encryptedPrefs.getToken() ?: "", referrer, rtplId, isTrustPayment
            )
            if (response.data != null) {
                changeTariffError.postValue(null)
                changeTariffResponse.postValue(response.data)
            } else {
                // Error type "352" asks the user to confirm a trust payment
                if (response.errorResponse?.type == "352") {
                    isTrustPaymentBottomSheetShow.postValue(true)
                } else {
                    changeTariffError.postValue(response.errorMessage)
                }
                // Both failure branches reset the response to null, so observers never see an
                // earlier success as the result of this attempt.
                changeTariffResponse.postValue(null)
            }
            changeTariffReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
