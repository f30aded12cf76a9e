/*
 * Loads a Salomat product and its analogues as soon as the ViewModel is created, and posts a
 * product rating on request. Each of the three requests runs as a coroutine on the IO dispatcher
 * and reports through its own three LiveData: a status that goes from IN_PROCESS to FINISHED, the
 * response, and an error message. When data comes back, the response is posted and the error is
 * cleared. Otherwise the response is set to null and the repository's error message is posted. The
 * rating request takes its rating and comment from productReview, so that must be filled before
 * addRatingByProductId is called.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.remote.request.rating.AddRatingBody
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.add_rating.AddRatingResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.GetProductSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products
import ru.torronor.torronor.megafon.service.salomat.presentation.about_product.model.ProductReview
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatAboutProductViewModel(
    application: Application, productId: Int
) : AndroidViewModel(application) {

    private val repository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _getProductByIdResponse = MutableLiveData<GetProductSalomatResponse>()
    val getProductByIdResponse: MutableLiveData<GetProductSalomatResponse>
        get() = _getProductByIdResponse

    /**
     * Starts as null, so observers see null until the first request posts IN_PROCESS.
     */
    private val _getProductByIdReqStatus = MutableLiveData<ReqStatus>(null)
    val getProductByIdReqStatus: MutableLiveData<ReqStatus>
        get() = _getProductByIdReqStatus

    private val _getProductByIdErrorMessage = MutableLiveData<String>(null)
    val getProductByIdErrorMessage: MutableLiveData<String>
        get() = _getProductByIdErrorMessage

    private val _analoguesByIdResponse = MutableLiveData<List<Products>>()
    val analoguesByIdResponse: MutableLiveData<List<Products>>
        get() = _analoguesByIdResponse

    private val _analoguesByIdReqStatus = MutableLiveData<ReqStatus>(null)
    val analoguesByIdReqStatus: MutableLiveData<ReqStatus>
        get() = _analoguesByIdReqStatus

    private val _analoguesByIdErrorMessage = MutableLiveData<String>(null)
    val analoguesByIdErrorMessage: MutableLiveData<String>
        get() = _analoguesByIdErrorMessage


    /**
     * Filled in by the screen. addRatingByProductId reads rating and comment inside its coroutine,
     * not at call time.
     */
    var productReview: ProductReview = ProductReview();

    private val _addRatingByProductIdResponse = MutableLiveData<AddRatingResponse>()
    val addRatingByProductIdResponse: MutableLiveData<AddRatingResponse>
        get() = _addRatingByProductIdResponse

    private val _addRatingByProductIdReqStatus = MutableLiveData<ReqStatus>(null)
    val addRatingByProductIdReqStatus: MutableLiveData<ReqStatus>
        get() = _addRatingByProductIdReqStatus

    private val _addRatingByProductIdErrorMessage = MutableLiveData<String>(null)
    val addRatingByProductIdErrorMessage: MutableLiveData<String>
        get() = _addRatingByProductIdErrorMessage

    init {
        // Both loads start at construction and run concurrently, so the product and the analogues
        // may arrive in either order.
        getProductById(productId = productId)
        getAnaloguesById(productId = productId)
    }

    // Обработка запроса

    fun getProductById(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue defers delivery to the main thread. If the request finishes before that
            // task runs, observers may see only FINISHED and never IN_PROCESS.
            _getProductByIdReqStatus.postValue(ReqStatus.IN_PROCESS)

            // A missing token becomes an empty string instead of skipping the request.
            val token = encryptedPrefs.token
                ?: ""
            val response = repository.getProductById(token, productId)

            // Null data counts as failure. The response is then reset to null, so observers don't
            // keep showing an earlier product.
            if (response.data != null) {
                _getProductByIdResponse.postValue(response.data!!)
                _getProductByIdErrorMessage.postValue(null)
            } else {
                _getProductByIdResponse.postValue(null)
                _getProductByIdErrorMessage.postValue(response.errorMessage)
            }

            // Posted after the response and error, so an observer reacting to FINISHED can read
            // both.
            _getProductByIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    fun getAnaloguesById(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _analoguesByIdReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token
                ?: ""
            val response = repository.getAnaloguesById(token, productId)

            if (response.data != null) {
                _analoguesByIdResponse.postValue(response.data!!)
                _analoguesByIdErrorMessage.postValue(null)
            } else {
                _analoguesByIdResponse.postValue(null)
                _analoguesByIdErrorMessage.postValue(response.errorMessage)
            }

            _analoguesByIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Uses the id passed in here, not the constructor's productId, together with the current
     * productReview.
     */
    fun addRatingByProductId(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            _addRatingByProductIdReqStatus.postValue(ReqStatus.IN_PROCESS)

            val token = encryptedPrefs.token
                ?: ""
            val rating = productReview.rating
            val comment = productReview.comment
            val body = AddRatingBody(id, rating, "", comment)
            val response = repository.addRatingByProductId(
                token,
                body
            )

            if (response.data != null) {
                _addRatingByProductIdResponse.postValue(response.data!!)
                _addRatingByProductIdErrorMessage.postValue(null)
            } else {
                _addRatingByProductIdResponse.postValue(null)
                _addRatingByProductIdErrorMessage.postValue(response.errorMessage)
            }

            _addRatingByProductIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    class ViewModelFactory(
        private val application: Application, private val productId: Int
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this ViewModel, cast to T without a check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SalomatAboutProductViewModel(
            application, productId
        ) as T
    }
}
