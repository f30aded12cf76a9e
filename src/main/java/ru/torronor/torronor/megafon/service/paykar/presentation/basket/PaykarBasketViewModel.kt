/*
 * Keeps the latest result of refreshing basket products and exposes it as a read-only StateFlow
 * for the UI. actualizeBasketData starts a coroutine in viewModelScope, collects the repository's
 * flow and copies each emission into the private MutableStateFlow. Before the first call,
 * observers see Resource.Inactive.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.basket

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarInfoTextModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarBasketViewModel(application: Application) : AndroidViewModel(application) {
    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)


    /**
     * Starts as Resource.Inactive, so collectors get a neutral state before any request has run.
     */
    private val _actualizeBasketResult =
        MutableStateFlow<Resource<DataResponse<List<ProductResponseModel>>>>(
            Resource.Inactive()
        )
    val actualizeBasketResult: StateFlow<Resource<DataResponse<List<ProductResponseModel>>>> =
        _actualizeBasketResult.asStateFlow()
    /**
     * This is a public MutableStateFlow, so any holder of the ViewModel can write it. It starts as
     * null.
     */
    val ifProductNotAvailable = MutableStateFlow<PaykarInfoTextModel?>(null)

    /**
     * Each call launches a separate collection, and all of them write to the same state. If calls
     * overlap, whichever emission arrives last is the one observers see.
     */
    fun actualizeBasketData(token: String, list: List<Int>) {
        viewModelScope.launch {
            repository.actualizeBasketProducts(
                token,
                list
            )
                .onEach { response ->
                    _actualizeBasketResult.value = response
                }.launchIn(this)
        }
    }
}
