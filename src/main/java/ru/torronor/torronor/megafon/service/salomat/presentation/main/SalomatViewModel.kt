/*
 * Loads the main catalog as soon as the view model is created and runs add-favorite and
 * delete-favorite requests. Each request publishes its own response, error message and an
 * IN_PROCESS then FINISHED status. Requests read the stored token and run on the IO dispatcher, so
 * every result is posted rather than set. Basket edits go straight to the repository without
 * publishing any status. The basket list is taken from the repository once, at construction.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.data.local.entity.ProductSalomatBasketEntity
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.add_rating.AddRatingResponse
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.main.CategoryProducts
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.main.MainSalomatResponse
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Response, error and status form one trio per request. When data is null the response is
     * posted as null, so an old catalog never sits beside a new error.
     */
    val mainSalomatResponse = MutableLiveData<MainSalomatResponse?>()
    val mainSalomatReqStatus = MutableLiveData<ReqStatus?>(null)
    val mainSalomatErrorMessage = MutableLiveData<String?>(null)

    val addFavoriteResponse = MutableLiveData<AddRatingResponse?>()
    val addFavoriteReqStatus = MutableLiveData<ReqStatus?>(null)
    val addFavoriteErrorMessage = MutableLiveData<String?>(null)

    val deleteFavoriteResponse = MutableLiveData<AddRatingResponse?>()
    val deleteFavoriteReqStatus = MutableLiveData<ReqStatus?>(null)
    val deleteFavoriteErrorMessage = MutableLiveData<String?>(null)

    /**
     * Read once when the view model is built; the basket methods below write through the
     * repository and never reassign this field.
     */
    val itemBasketSalomat = repository.getAllItemBasketSalomat()
    var categoryProducts = MutableLiveData<CategoryProducts?>(null)

    var address = MutableLiveData<String?>(null)
    var comment = MutableLiveData<String?>(null)
    var amount = MutableLiveData<Int?>(null)
    var summa = MutableLiveData<Int?>(null)
    var entrance = MutableLiveData<String?>(null)
    var domofon = MutableLiveData<String?>(null)
    var floor = MutableLiveData<String?>(null)
    var numberRoom = MutableLiveData<String?>(null)
    var salomatOrderId: String? = null
    var salomatRecipeId: String? = null

    /**
     * Starting the load here means the status switches to IN_PROCESS at creation, before any
     * screen observes it.
     */
    init {
        getMainSalomat()
    }

    fun getMainSalomat() {
        // postValue is needed off the main thread; if two posts to the same LiveData land before
        // the main thread runs, only the later value is delivered, so a fast request may surface
        // only FINISHED.
        viewModelScope.launch(Dispatchers.IO) {
            mainSalomatReqStatus.postValue(ReqStatus.IN_PROCESS)
            // With no stored token an empty string is sent instead of skipping the request.
            val token = encryptedPrefs.token ?: ""
            val mainResponse = repository.getMainSalomat(token)
            // Response and message are posted before the FINISHED status, so both are already
            // queued when FINISHED is posted.
            if (mainResponse.data != null) {
                mainSalomatResponse.postValue(mainResponse.data)
                mainSalomatErrorMessage.postValue(null)
            } else {
                mainSalomatResponse.postValue(null)
                mainSalomatErrorMessage.postValue(mainResponse.errorMessage)
            }
            mainSalomatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Concurrent calls share these LiveData fields, so the last request to post overwrites the
     * others' results.
     */
    fun addFavorite(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            addFavoriteReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val addResponse = repository.addFavorite(token, productId)
            if (addResponse.data != null) {
                addFavoriteResponse.postValue(addResponse.data)
                addFavoriteErrorMessage.postValue(null)
            } else {
                addFavoriteResponse.postValue(null)
                addFavoriteErrorMessage.postValue(addResponse.errorMessage)
            }
            addFavoriteReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Reuses the rating response type and the same success rule: non-null data clears the error.
     */
    fun deleteFavorite(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteFavoriteReqStatus.postValue(ReqStatus.IN_PROCESS)
            val token = encryptedPrefs.token ?: ""
            val deleteResponse = repository.deleteFavorite(token, productId)
            if (deleteResponse.data != null) {
                deleteFavoriteResponse.postValue(deleteResponse.data)
                deleteFavoriteErrorMessage.postValue(null)
            } else {
                deleteFavoriteResponse.postValue(null)
                deleteFavoriteErrorMessage.postValue(deleteResponse.errorMessage)
            }
            deleteFavoriteReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Fire-and-forget; no status or error is published for basket changes.
     */
    fun deleteItemBasketSalomat(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteItemBasketSalomat(id)
        }
    }

    /**
     * Count and price go to the repository unchanged; no range check is done here.
     */
    fun updateItemBasketSalomat(id: Int, count: Int, price: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.updateItemBasketSalomat(id, count, price)
        }
    }

    fun deleteAllItemBasketSalomat() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAllItemBasketSalomat()
        }
    }

    fun insertItemBasketSalomat(itemBasketSalomat: ProductSalomatBasketEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertItemBasketSalomat(itemBasketSalomat)
        }
    }
}
