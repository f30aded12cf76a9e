/*
 * Loads the products of one catalog category through PaykarRepository, using the token stored in
 * EncryptedPrefs, and shows each resource to screens as a read-only StateFlow. The state holds
 * Resource.Inactive until productsByCategory is first called, and each later emission replaces the
 * current value.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.products_catalog

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarProductsCatalogViewModel(application: Application) : AndroidViewModel(application) {
    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val serviceRepository: ServiceRepository = ServiceRepository(application.applicationContext)

    //state
    private val _categoryResult = MutableStateFlow<Resource<DataResponse<List<ProductResponseModel>>>>(Resource.Inactive())
    val categoryResult = _categoryResult.asStateFlow()

    //actions
    // get all products by id category
    fun productsByCategory(id: Int) {
        // Earlier calls are not cancelled, so repeated calls start parallel collectors that all
        // write to the same state, and the last emission to arrive wins.
        viewModelScope.launch {
            // launchIn(this) makes the collector a child of this coroutine, so it stops when
            // viewModelScope is cleared.
            repository.getProductsByCategory(id, encryptedPrefs.token.toString())
                .onEach { resource ->
                    _categoryResult.value = resource
                }.launchIn(this)
        }
    }
}
