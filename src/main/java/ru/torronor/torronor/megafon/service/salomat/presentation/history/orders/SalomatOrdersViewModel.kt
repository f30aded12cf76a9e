/*
 * Loads the current user's order history on the IO dispatcher and publishes it through three
 * LiveData fields that observers read together. Each request marks the status IN_PROCESS, then
 * posts either the order list with a cleared error or a null list with the repository's error
 * message, and finally marks it FINISHED.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.history.orders

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.order.GetOrderResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatOrdersViewModel(application: Application) : AndroidViewModel(application) {

    private val serviceRepository: ServiceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs:EncryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Null after any request that returned no data, so observers then read getOrdersErrorMessage
     * instead.
     */
    val getOrdersResponse: MutableLiveData<List<GetOrderResponse>?> = MutableLiveData()
    val getOrdersReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val getOrdersErrorMessage: MutableLiveData<String?> = MutableLiveData(null)


    /**
     * One request starts as soon as the view model is created, and calling getOrders again reloads
     * the list.
     */
    init {
        getOrders()
    }

    fun getOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            // The coroutine runs off the main thread, so it must use postValue rather than setting
            // value directly.
            getOrdersReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = serviceRepository.getOrders(encryptedPrefs.token?:"")
            if (dataResponse.data != null){
                getOrdersResponse.postValue(dataResponse.data)
                getOrdersErrorMessage.postValue(null)
            } else {
                getOrdersResponse.postValue(null)
                getOrdersErrorMessage.postValue(dataResponse.errorMessage)
            }
            // FINISHED is posted on both branches.
            getOrdersReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
