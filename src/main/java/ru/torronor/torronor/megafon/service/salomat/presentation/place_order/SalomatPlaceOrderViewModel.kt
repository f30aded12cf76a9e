/*
 * Loads the list of delivery types as soon as the view model is created and exposes the result
 * through three LiveData fields: the list, an error message and a request status. The repository
 * call runs on the IO dispatcher, so every result is handed to observers with postValue. The
 * status is set to IN_PROCESS before the call and to FINISHED after the list and error fields are
 * set. The selected delivery type, price and title are held as LiveData holders that the screen
 * can read or replace.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.place_order

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.delivery_type.GetDeliveryTypeResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatPlaceOrderViewModel(
    application: Application,
) : AndroidViewModel(application) {
    
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    
    val getDeliveryTypeResponse = MutableLiveData<List<GetDeliveryTypeResponse>>()
    /**
     * Starts as null, so observers see no status until the first request posts one.
     */
    val getDeliveryTypeReqStatus = MutableLiveData<ReqStatus>(null)
    val getDeliveryTypeErrorMessage = MutableLiveData<String>(null)
    
    private var deliveryType = MutableLiveData<Int?>(null)

    fun getDeliveryType_2(): MutableLiveData<Int?> {
        return deliveryType
    }

    /**
     * Swaps the whole holder object. Observers attached to the holder previously returned by
     * getDeliveryType_2 do not see values set on the new one.
     */
    fun setDeliveryType(deliveryType: MutableLiveData<Int?>) {
        this.deliveryType = deliveryType
    }
    var deliveryPrice = MutableLiveData<Int?>(null)
    
    var deliveryTitle = MutableLiveData<String?>(null)
    /**
     * Starts the fetch during construction, before any observer is attached; LiveData still
     * delivers the latest posted value once an observer attaches.
     */
    init {
        getDeliveryType()
    }
    
    fun getDeliveryType() {
        viewModelScope.launch(Dispatchers.IO) {
            getDeliveryTypeReqStatus.postValue(ReqStatus.IN_PROCESS)
            
            // A missing token is replaced with an empty string so the call is still made.
            val response = serviceRepository.getDeliveryType(encryptedPrefs.token ?: "")
            
            // On success the stale error is cleared; otherwise the list is posted as null and the
            // repository's message is posted in its place.
            if (response.data != null) {
                getDeliveryTypeResponse.postValue(response.data)
                getDeliveryTypeErrorMessage.postValue(null)
            } else {
                getDeliveryTypeResponse.postValue(null)
                getDeliveryTypeErrorMessage.postValue(response.errorMessage)
            }
            
            getDeliveryTypeReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
    
}
