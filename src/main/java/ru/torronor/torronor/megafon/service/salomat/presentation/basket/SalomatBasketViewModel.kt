/*
 * Reads the ids of the items in the Salomat basket and sends them with the stored token to the
 * repository's product-actualize request. The result comes out through three LiveData fields: the
 * product list, an error message and a request status. The request runs once when the ViewModel is
 * built, and actualizeProduct can be called again to repeat it.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.basket

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatBasketViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _actualizeProductResponse = MutableLiveData<List<Products>?>()
    val actualizeProductResponse = _actualizeProductResponse

    private val _actualizeProductReqStatus = MutableLiveData<ReqStatus>(null)
    val actualizeProductReqStatus = _actualizeProductReqStatus

    private val _actualizeProductErrorMessage = MutableLiveData<String>(null)
    val actualizeProductErrorMessage = _actualizeProductErrorMessage

    init {
        actualizeProduct()
    }

    fun actualizeProduct() {
        viewModelScope.launch(Dispatchers.IO) {
            // Posted from the IO thread, so an observer may see only the later FINISHED if both
            // posts land before the main thread dispatches.
            _actualizeProductReqStatus.postValue(ReqStatus.IN_PROCESS)
            // With no stored token the request is still sent, with an empty token.
            val token = encryptedPrefs.token ?: ""
            // asFlow().first() waits for the first value the basket LiveData emits and uses only
            // that snapshot, so later basket changes don't trigger another request.
            val arrayId = repository.getAllItemBasketSalomat()
                .asFlow().first().map {
                    it.id
                }

            repository.actualizeProduct(
                token,
                arrayId
            ).run {
                // A non-null data means success: the list is posted and any earlier error cleared;
                // otherwise the list is cleared and the error message posted, so the two never
                // carry stale values together.
                data?.let {
                    _actualizeProductResponse.postValue(it)
                    _actualizeProductErrorMessage.postValue(null)
                } ?: run {
                    _actualizeProductResponse.postValue(null)
                    _actualizeProductErrorMessage.postValue(errorMessage)
                }
            }
            // Reached after either branch, so observers can treat FINISHED as "response and error
            // are now settled".
            _actualizeProductReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
