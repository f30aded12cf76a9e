/*
 * Backs a product search screen. searchProducts queries PaykarRepository with the stored token and
 * pushes each resulting resource into searchResult, while typing moves typingState through a
 * one-second debounce. Both actions keep their last Job and cancel it on each new call, so only
 * the newest query or keystroke timer stays live.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.search

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.service.paykar.presentation.search.state.TypingState
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarSearchViewModel(application: Application) : AndroidViewModel(application) {

    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private var typingJob: Job? = null
    private var searchJob: Job? = null
    var searchText = ""

    //EVENTS
    fun searchProducts(text: String) {
        // Cancelling the previous job also cancels its launchIn collector, which is its child, so
        // results from an older query cannot overwrite a newer one.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            searchText = text
            val token = encryptedPrefs.token
            // A null token is sent as an empty string.
            repository.searchProducts(text, token.orEmpty())
                .onEach { resource ->
                    searchResult.emit(resource)
                }.launchIn(this)
        }
    }

    /**
     * Start operation on typing
     * @see TypingState
     * @param isJobRun default true
     */
    fun typing(isJobRun: Boolean = true) {
        typingJob?.cancel()
        if (isJobRun) {
            // Every call restarts the timer, so NOT_TYPING is reached only after a full second
            // with no further typing call. For example, calls at 0 ms and 600 ms give NOT_TYPING
            // at 1600 ms.
            typingJob = viewModelScope.launch {
                typingState.emit(TypingState.TYPING)
                delay(1000)
                if (typingState.value == TypingState.INACTIVE) {
                    typingJob?.cancel()
                }
                typingState.emit(TypingState.NOT_TYPING)
            }
        } else {
            // tryEmit on a MutableStateFlow sets the value at once and never fails.
            typingState.tryEmit(TypingState.INACTIVE)
        }
    }

    //STATE
    /**
     * @see TypingState
     */
    val typingState = MutableStateFlow(TypingState.INACTIVE)
    val searchResult =
        MutableStateFlow<Resource<DataResponse<List<ProductResponseModel>>>>(Resource.Inactive())
}
