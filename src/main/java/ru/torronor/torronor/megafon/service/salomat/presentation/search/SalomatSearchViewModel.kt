/*
 * Searches products through the repository on the IO dispatcher and reports the outcome through
 * three LiveData fields for the screen to observe. Each call posts IN_PROCESS, then either the
 * product list with a cleared error or a null list with the repository's error message, and
 * finally FINISHED. postValue is used because these updates are made off the main thread.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val serviceRepository = ServiceRepository(application.applicationContext)

    val searchProductResponse: MutableLiveData<List<Products>> = MutableLiveData()
    val searchProductReqStatus: MutableLiveData<ReqStatus?> = MutableLiveData(null)
    val searchProductErrorMessage: MutableLiveData<String?> = MutableLiveData(null)
    /**
     * Each call launches its own coroutine, and an earlier search is not cancelled, so results of
     * overlapping searches may arrive in any order.
     */
    fun searchProductSalomat(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            searchProductReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token is sent as an empty string, so the request is still made.
            val requestResult = serviceRepository.searchProductSalomat(encryptedPrefs.token ?: "", text)
            requestResult.data?.let { products ->
                searchProductResponse.postValue(products)
                searchProductErrorMessage.postValue(null)
            }
            // When data is null and errorMessage is "x", the list becomes null and the error
            // becomes "x". Observers then see no stale products beside the error.
            requestResult.run {
                if (data == null) {
                    searchProductResponse.postValue(null)
                    searchProductErrorMessage.postValue(errorMessage)
                }
            }
            // FINISHED is posted on both paths, so the screen can end its loading state whether or
            // not products came back.
            searchProductReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

}
