/*
 * Runs the special offers network requests for the personal cabinet off the main thread and
 * publishes their results through LiveData. There are three request flows: loading the user's
 * offers, sending an offer callback, and sending a delivery callback. Each flow has its own
 * response, request status and error message fields. A screen calls a method and observes that
 * flow's fields. The repository and the token from encrypted preferences are shared by all three
 * flows.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.special_offer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.Offer
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallback
import ru.torronor.torronor.megafon.personal_cab.data.models.special_offer.OfferCallbackResponse
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class OfferViewModel(application: Application) : AndroidViewModel(application) {

    /////////////////Repository
    private val repository = PersonalCabRepository()


    /////////////////Common
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    /**
     * Holds the last successfully loaded offer list; a failed load leaves the previous value in
     * place.
     */
    var offerList: ArrayList<Offer>? = null
    var currentOffer: Offer? = null


    /////////////////GetUserOffers
    val getUserOfferResponse = MutableLiveData<ArrayList<Offer>>(null)
    /**
     * Goes to IN_PROCESS when a request starts and to FINISHED on both success and failure.
     * Observers tell the outcome apart by checking whether the response or the error message is
     * set.
     */
    val getUserOffersReqStatus = MutableLiveData<ReqStatus>(null)
    val getUserOffersErrorMessage = MutableLiveData<String>(null)


    /////////////////SendOffersCallback
    val sendOfferCallbackResponse = MutableLiveData<OfferCallbackResponse>(null)
    val sendOffersCallbackReqStatus = MutableLiveData<ReqStatus>(null)
    val sendOffersCallbackErrorMessage = MutableLiveData<String>(null)


    /////////////////SendOffersDeliveryCallback
    val sendOffersDeliveryCallbackResponse = MutableLiveData<OfferCallbackResponse>(null)
    val sendOffersDeliveryCallbackReqStatus = MutableLiveData<ReqStatus>(null)
    val sendOffersDeliveryCallbackErrorMessage = MutableLiveData<String>(null)


    /////////////////GetUserOffers
    fun getUserOffers() {
        // The work runs on Dispatchers.IO, so the LiveData fields are updated with postValue
        // instead of setValue. Because it is launched in viewModelScope, the request is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            getUserOffersReqStatus.postValue(ReqStatus.IN_PROCESS)
            // If encrypted preferences hold no token, an empty string is sent instead of null.
            val response = repository.getUserOffers(token = encryptedPrefs.token ?: "")

            // Success is decided only by non-null data. On failure the response's errorMessage is
            // passed on unchanged, even if it is null.
            if (response.data != null) {
                getUserOfferResponse.postValue(response.data)
                offerList = response.data
                getUserOffersErrorMessage.postValue(null)
                // The status is posted after the data and error fields, so an observer that reacts
                // to FINISHED is posted to after those values.
                getUserOffersReqStatus.postValue(ReqStatus.FINISHED)
            } else {
                getUserOfferResponse.postValue(null)
                getUserOffersErrorMessage.postValue(response.errorMessage)
                getUserOffersReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }


    /////////////////SendOffersCallback
    fun sendOffersCallback(offerCallback: OfferCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            sendOffersCallbackReqStatus.postValue(ReqStatus.IN_PROCESS)
            val response = repository.sendOffersCallback(
                token = encryptedPrefs.token ?: "",
                offerCallback = offerCallback
            )

            if (response.data != null) {
                sendOfferCallbackResponse.postValue(response.data)
                sendOffersCallbackErrorMessage.postValue(null)
            } else {
                sendOfferCallbackResponse.postValue(null)
                sendOffersCallbackErrorMessage.postValue(response.errorMessage)
            }

            // FINISHED is posted after either branch, so the two outcomes share this single final
            // update.
            sendOffersCallbackReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


    /////////////////SendOffersDeliveryCallback
    fun sendOffersDeliveryCallback(offerCallback: OfferCallback) {
        viewModelScope.launch(Dispatchers.IO) {
            sendOffersDeliveryCallbackReqStatus.postValue(ReqStatus.IN_PROCESS)
            // Calls the same repository method as sendOffersCallback, but the result goes into the
            // delivery fields, so this flow is observed separately from the plain callback flow.
            val response = repository.sendOffersCallback(
                token = encryptedPrefs.token ?: "",
                offerCallback = offerCallback,
            )

            if (response.data != null) {
                sendOffersDeliveryCallbackResponse.postValue(response.data)
                sendOffersDeliveryCallbackErrorMessage.postValue(null)
            } else {
                sendOffersDeliveryCallbackResponse.postValue(null)
                sendOffersDeliveryCallbackErrorMessage.postValue(response.errorMessage)
            }

            sendOffersDeliveryCallbackReqStatus.postValue(ReqStatus.FINISHED)
        }
    }


}
