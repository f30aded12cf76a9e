/*
 * Holds the state for a tariff-builder screen in two parallel variants, one using the plain
 * repository methods and one using their "2" counterparts. Each variant loads a combination,
 * prices the current selection and turns it on, and every request runs on the IO dispatcher and
 * reports through its own response, status and error LiveData. The four select fields are shared
 * by both variants and are read when each request runs, so the screen must set them before asking
 * for a price or a turn-on. defaultVol and isTrustPaymentBottomSheetShow are also shared, so
 * either variant can overwrite what the other posted.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.tariff

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.Constructor2CombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.ConstructorCombinationResponse
import ru.torronor.torronor.megafon.personal_cab.data.models.tariff.DefaultVol
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class ConstructorViewModel(application: Application): AndroidViewModel(application) {
    /**
     * Each view model creates its own repository, and every request reads the token from the
     * encrypted prefs at the moment it is sent rather than caching it here.
     */
    private val repository = PersonalCabRepository()
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Plain vars with no synchronisation, read on an IO thread by the price and turn-on requests
     * of both variants, so a value set just before a call is the one that gets sent.
     */
    var selectService = 0
    var selectVoice = 0
    var selectGprs = 0
    var selectSms = 0

    var isSwipe = false

    /**
     * Each request owns a response, status and error triple: success fills the response and clears
     * the error, failure nulls the response and fills the error, and the status always ends at
     * FINISHED.
     */
    val getCombinationResponse      = MutableLiveData<ConstructorCombinationResponse?>(null)
    val getCombinationReqStatus     = MutableLiveData<ReqStatus>()
    val getCombinationError         = MutableLiveData<String?>()

    val getConstructorPriceResponse  = MutableLiveData<String?>(null)
    val getConstructorPriceReqStatus = MutableLiveData<ReqStatus>()
    val getConstructorPriceError     = MutableLiveData<String?>()

    val turnOnConstructorResponse  = MutableLiveData<String?>(null)
    val turnOnConstructorReqStatus = MutableLiveData<ReqStatus>()
    val turnOnConstructorError     = MutableLiveData<String?>()

    val getCombination2Response      = MutableLiveData<Constructor2CombinationResponse?>(null)
    val getCombination2ReqStatus     = MutableLiveData<ReqStatus>()
    val getCombination2Error         = MutableLiveData<String?>()

    val getConstructor2PriceResponse  = MutableLiveData<String?>(null)
    val getConstructor2PriceReqStatus = MutableLiveData<ReqStatus>()
    val getConstructor2PriceError     = MutableLiveData<String?>()

    val turnOnConstructor2Response  = MutableLiveData<String?>(null)
    val turnOnConstructor2ReqStatus = MutableLiveData<ReqStatus>()
    val turnOnConstructor2Error     = MutableLiveData<String?>()

    /**
     * Written by both combination loaders, so when both run, the value posted last wins.
     */
    val defaultVol = MutableLiveData<DefaultVol?>(null)
    var price = MutableLiveData<String?>(null)
    /**
     * Reset to false at the start of every turn-on and set to true only for one specific error
     * type, never by any other method here.
     */
    val isTrustPaymentBottomSheetShow = MutableLiveData(false)


    fun getConstructorCombination() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue hands values to the main thread, and a quick request can post FINISHED
            // before IN_PROCESS is delivered, so observers may only ever see FINISHED.
            getCombinationReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.getConstructorCombination(
                token = encryptedPrefs.token ?: ""
            )

            // defaultVol is filled only on success; on failure it keeps whatever value it already
            // held.
            if (response.data != null) {
                getCombinationResponse.postValue(response.data)
                defaultVol.postValue(response.data.defaultVol)
                getCombinationError.postValue(null)
            } else {
                getCombinationResponse.postValue(null)
                getCombinationError.postValue(response.errorMessage)
            }
            getCombinationReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    fun getConstructorPrice() {
        viewModelScope.launch(Dispatchers.IO) {
            getConstructorPriceReqStatus.postValue(ReqStatus.IN_PROCESS)

            // The selections are read when the coroutine reaches this call, so if selectVoice is
            // changed from 0 to 5 right after the call, 5 may still be the value sent.
            val response = repository.getConstructorPrice(
                token      = encryptedPrefs.token ?: "",
                addServices    = selectService,
                voiceVol    = selectVoice,
                gprsVol         = selectGprs,
                smsVol        = selectSms,
            )

            if (response.data != null) {
                getConstructorPriceResponse.postValue(response.data.price)
                getConstructorPriceError.postValue(null)
            } else {
                getConstructorPriceResponse.postValue(null)
                getConstructorPriceError.postValue(response.errorMessage)
            }
            getConstructorPriceReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    fun turnOnConstructor(isTrustPayment: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Cleared first so that a true value left by an earlier attempt does not stay visible
            // while the new request is running.
            isTrustPaymentBottomSheetShow.postValue(false)

            turnOnConstructorReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.turnOnConstructor(
                token          = encryptedPrefs.token ?: "",
                addServices        = selectService,
                voiceVol        = selectVoice,
                gprsVol             = selectGprs,
                smsVol            = selectSms,
                isTrustPayment = isTrustPayment
            )

            if (response.data != null) {
                turnOnConstructorResponse.postValue(response.data.message)
                turnOnConstructorError.postValue(null)
            } else {
                // A failure whose error type equals "352" raises the bottom-sheet flag instead of
                // posting a message, so the error LiveData keeps its previous value in that case.
                if (response.errorResponse?.type == "352") {
                    isTrustPaymentBottomSheetShow.postValue(true)
                } else {
                    turnOnConstructorError.postValue(response.errorMessage)
                }

                // The response is nulled on both failure paths, so observers can treat a null
                // response with FINISHED status as a failed turn-on.
                turnOnConstructorResponse.postValue(null)
            }

            turnOnConstructorReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    /**
     * Mirrors getConstructorCombination but uses the variant-2 repository call and its own
     * LiveData, while still writing the shared defaultVol.
     */
    fun getConstructorCombination2() {
        viewModelScope.launch(Dispatchers.IO) {
            getCombination2ReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.getConstructor2Combination(
                token = encryptedPrefs.token ?: ""
            )

            if (response.data != null) {
                getCombination2Response.postValue(response.data)
                defaultVol.postValue(response.data.defaultVol)
                getCombination2Error.postValue(null)
            } else {
                getCombination2Response.postValue(null)
                getCombination2Error.postValue(response.errorMessage)
            }
            getCombination2ReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getConstructor2Price() {
        viewModelScope.launch(Dispatchers.IO) {
            getConstructor2PriceReqStatus.postValue(ReqStatus.IN_PROCESS)

            // Sends the same shared selections as the first variant; only the repository call and
            // the LiveData it writes differ.
            val response = repository.getConstructor2Price(
                token      = encryptedPrefs.token ?: "",
                addServices    = selectService,
                voiceVol    = selectVoice,
                gprsVol         = selectGprs,
                smsVol        = selectSms,
            )

            if (response.data != null) {
                getConstructor2PriceResponse.postValue(response.data.price)
                getConstructor2PriceError.postValue(null)
            } else {
                getConstructor2PriceResponse.postValue(null)
                getConstructor2PriceError.postValue(response.errorMessage)
            }
            getConstructor2PriceReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun turnOnConstructor2(isTrustPayment: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // This flag is shared with turnOnConstructor, so starting either turn-on clears a flag
            // the other may have raised.
            isTrustPaymentBottomSheetShow.postValue(false)

            turnOnConstructor2ReqStatus.postValue(ReqStatus.IN_PROCESS)

            val response = repository.turnOnConstructor2(
                token          = encryptedPrefs.token ?: "",
                addServices        = selectService,
                voiceVol        = selectVoice,
                gprsVol             = selectGprs,
                smsVol            = selectSms,
                isTrustPayment = isTrustPayment
            )

            if (response.data != null) {
                turnOnConstructor2Response.postValue(response.data.message)
                turnOnConstructor2Error.postValue(null)
            } else {
                // Here the response is nulled before the error-type check, while turnOnConstructor
                // does it afterwards; both end with a null response on failure.
                turnOnConstructor2Response.postValue(null)

                // Uses the same error-type rule as the first variant, so on that error
                // turnOnConstructor2Error is not updated.
                if (response.errorResponse?.type == "352") {
                    isTrustPaymentBottomSheetShow.postValue(true)
                } else {
                    turnOnConstructor2Error.postValue(response.errorMessage)
                }
            }

            // FINISHED is posted on every path, including the bottom-sheet case, so the status
            // alone cannot tell success from failure.
            turnOnConstructor2ReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
