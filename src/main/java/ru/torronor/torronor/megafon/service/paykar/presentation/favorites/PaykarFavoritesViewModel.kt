/*
 * Loads the user's remote favourite products and exposes them to the UI as a state flow. On
 * creation the view model builds its own API client, repository and use case. Each call to
 * getAllRemoteFavorites starts a coroutine in which every result the use case passes to its
 * callback replaces the flow's value.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.favorites

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.service.paykar.domain.use_case.PaykarFavoriteUseCase
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarFavoritesViewModel(application: Application) : AndroidViewModel(application) {
    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val favoriteUseCase = PaykarFavoriteUseCase(repository, serviceRepository)
    /**
     * The flow starts as Resource.Inactive, so collectors see that state until the first request
     * reports back.
     */
    private val _allFavoritesResult =
        MutableStateFlow<Resource<DataResponse<List<ProductResponseModel>>>>(Resource.Inactive())
    val allFavoritesResult = _allFavoritesResult.asStateFlow()

    fun getAllRemoteFavorites(token: String) {
        // The coroutine is tied to viewModelScope, so a pending request is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            favoriteUseCase.getAllRemoteFavorites(token) {
                _allFavoritesResult.value = it
            }
        }
    }
}
