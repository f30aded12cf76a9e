/*
 * Runs the benefit screen's network actions on the IO dispatcher and publishes the results through
 * LiveData for the UI to observe. The actions are a tariff change, service activation, pack
 * activation and a push status update. The first three follow one sequence: hide the trust-payment
 * sheet, mark the request IN_PROCESS, call PersonalCabRepository with the stored token, post
 * either the data or an error, then mark FINISHED. They share isTrustPaymentBottomSheetShow, so an
 * error of type "352" from any of them tells the UI to show that sheet instead of an error
 * message. All work runs in viewModelScope and is cancelled when the view model is cleared.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.benefit

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.notification.BodyStatusTarget
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ChangeTariffResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class BenefitViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = PersonalCabRepository()
    /**
     * The token is read from here on every request, so a token saved after this view model is
     * created is still used. When no token is stored, requests send an empty string in its place.
     */
    private val encryptedPrefs: EncryptedPrefs = EncryptedPrefs.getInstance(application)

    // ChangeTariff
    val changeTariffResponse: MutableLiveData<ChangeTariffResponse> = MutableLiveData()
    val changeTariffReqStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val changeTariffError: MutableLiveData<String> = MutableLiveData()

    // TurnOnService
    val turnOnServiceResponse: MutableLiveData<ItemResponse> = MutableLiveData()
    val turnOnServiceReqStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val turnOnServiceError: MutableLiveData<String> = MutableLiveData()

    // TurnOnPack
    val turnOnPackResponse: MutableLiveData<ItemResponse> = MutableLiveData()
    val turnOnPackReqStatus: MutableLiveData<ReqStatus> = MutableLiveData()
    val turnOnPackError: MutableLiveData<String> = MutableLiveData()

    // Data
    val name: MutableLiveData<String?> = MutableLiveData(null)
    val image: MutableLiveData<String?> = MutableLiveData(null)
    val actionT: MutableLiveData<String?> = MutableLiveData(null)
    val actionId: MutableLiveData<String?> = MutableLiveData(null)
    val buttonName: MutableLiveData<String?> = MutableLiveData(null)
    val description: MutableLiveData<String?> = MutableLiveData(null)
    val pushId: MutableLiveData<String?> = MutableLiveData(null)

    // UpdateStatusTarget
    val updateStatus: MutableLiveData<String?> = MutableLiveData(null)

    // TrustPayment
    val isTrustPaymentBottomSheetShow: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Hiding the sheet first means a repeated call, for example one with isTrustPayment set to
     * true, starts with the sheet closed. The sheet reopens only if the new answer is again "352".
     */
    fun changeTariff(rtplId: Int, referrer: String, isTrustPayment: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {

            // postValue is used because this code runs off the main thread. Observers receive
            // values later on the main thread, and if several values are posted before then,
            // observers see only the latest.
            isTrustPaymentBottomSheetShow.postValue(false)
            changeTariffReqStatus.postValue(ReqStatus.IN_PROCESS)

            val dataResponse = repository.changeTariff(
                encryptedPrefs.token ?: "", referrer, rtplId, isTrustPayment
            )

            // On success the error is cleared before the data is posted, so an error observer sees
            // null rather than the message from an earlier failed call.
            if (dataResponse.data != null) {
                changeTariffError.postValue(null)
                changeTariffResponse.postValue(dataResponse.data!!)
            } else {
                // A "352" error posts no error text, so changeTariffError keeps whatever it held
                // before. The response is still reset to null, so an earlier success is not shown
                // again.
                if (dataResponse.errorResponse?.type == "352") {
                    isTrustPaymentBottomSheetShow.postValue(true)
                } else {
                    changeTariffError.postValue(dataResponse.errorMessage)
                }
                changeTariffResponse.postValue(null)
            }
            // FINISHED is posted on both branches, so the status always leaves IN_PROCESS once the
            // repository call returns.
            changeTariffReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun turnOnService(id: Int, referrer: String, isTrustPayment: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {

            isTrustPaymentBottomSheetShow.postValue(false)
            turnOnServiceReqStatus.postValue(ReqStatus.IN_PROCESS)

            // The service id is passed in the packId field, the same field turnOnPack uses.
            val body = ItemBody(packId = id, isTrustPayment)
            val dataResponse = repository.turnOnService(encryptedPrefs.token ?: "", referrer, body)

            if (dataResponse.data != null) {
                turnOnServiceError.postValue(null)
                turnOnServiceResponse.postValue(dataResponse.data!!)
            } else {
                // A "352" error is handled the same way as in changeTariff: the sheet opens and no
                // error text is posted.
                if (dataResponse.errorResponse?.type == "352") {
                    isTrustPaymentBottomSheetShow.postValue(true)
                } else {
                    turnOnServiceError.postValue(dataResponse.errorMessage)
                }
                turnOnServiceResponse.postValue(null)
            }
            turnOnServiceReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun turnOnPack(id: Int, referrer: String, isTrustPayment: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {

            isTrustPaymentBottomSheetShow.postValue(false)
            turnOnPackReqStatus.postValue(ReqStatus.IN_PROCESS)

            val body = ItemBody(packId = id, isTrustPayment)
            val dataResponse = repository.turnOnPack(encryptedPrefs.token ?: "", referrer, body)

            if (dataResponse.data != null) {
                turnOnPackError.postValue(null)
                turnOnPackResponse.postValue(dataResponse.data!!)
            } else {
                if (dataResponse.errorResponse?.type == "352") {
                    isTrustPaymentBottomSheetShow.postValue(true)
                } else {
                    turnOnPackError.postValue(dataResponse.errorMessage)
                }
                turnOnPackResponse.postValue(null)
            }
            turnOnPackReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Unlike the other methods, this one exposes no request status or error. The referrer is fixed
     * to "AboutBenefitFragment", and a failed call posts null to updateStatus.
     */
    fun updateStatusTarget(pushId: Int, status: Int, actionType: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val body = BodyStatusTarget(pushId, status, actionType)
            val dataResponse = repository.updateStatusTarget(encryptedPrefs.token ?: "", "AboutBenefitFragment", body)

            if (dataResponse.data != null) {
                updateStatus.postValue(dataResponse.data!!)
            } else {
                updateStatus.postValue(null)
            }
        }
    }
}
