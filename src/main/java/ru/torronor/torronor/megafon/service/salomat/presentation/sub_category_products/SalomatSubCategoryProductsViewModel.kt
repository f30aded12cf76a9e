/*
 * Loads the products of one category in the background and publishes them through LiveData,
 * together with a separate list that holds the current name search. getProductByCategoryId posts
 * IN_PROCESS, calls the repository with the stored token, posts either the data or the error
 * message, then posts FINISHED. searchByProductName filters the last loaded list into
 * searchProductByCategoryId, and clearSearchByProductName restores the full list there. Both
 * search methods read getProductByCategoryIdResponse.value, so they only have an effect once a
 * load has delivered data to the main thread.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.sub_category_products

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

class SalomatSubCategoryProductsViewModel(application: Application) :
    AndroidViewModel(application) {
    private val serviceRepository: ServiceRepository =
        ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)


    val getProductByCategoryIdResponse = MutableLiveData<List<Products>>(null)
    val searchProductByCategoryId = MutableLiveData<List<Products>>(null)
    val getProductByCategoryIdReqStatus = MutableLiveData<ReqStatus?>(null)
    val getProductByCategoryIdErrorMessage = MutableLiveData<String?>(null)

    fun searchByProductName(query: String){
         // If no list has loaded yet, the value is null and nothing is posted. A product with a
         // null productName never matches. An empty query keeps every named product, because every
         // string starts with the empty string.
         getProductByCategoryIdResponse.value?.let { products->
            val filteResult = products.filter {
                // The match is a case-insensitive prefix match, so "asp" keeps "Aspirin" but drops
                // "Baby aspirin".
                it.productName?.startsWith(prefix = query, ignoreCase = true) ?: false
            }
             searchProductByCategoryId.value = filteResult
        }
    }

    fun clearSearchByProductName(){
        searchProductByCategoryId.value = getProductByCategoryIdResponse.value
    }

    fun getProductByCategoryId(categoryId: Int) {
        // The body runs on the IO dispatcher, so every update uses postValue rather than setting
        // value directly.
        viewModelScope.launch(Dispatchers.IO) {
            getProductByCategoryIdReqStatus.postValue(ReqStatus.IN_PROCESS)
            // With no stored token, the request is still sent, with an empty token.
            val token = encryptedPrefs.token ?: ""
            val response =
                serviceRepository.getProductByCategoryId(token = token, categoryId = categoryId)
            // Success depends only on data being non-null. An empty list counts as success, and
            // the error message is cleared.
            if (response.data != null) {
                getProductByCategoryIdResponse.postValue(response.data)
                getProductByCategoryIdErrorMessage.postValue(null)
            } else {
                getProductByCategoryIdResponse.postValue(null)
                getProductByCategoryIdErrorMessage.postValue(response.errorMessage)
            }

            // FINISHED is posted in both branches, after the data or error values have been
            // posted.
            getProductByCategoryIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }
}
