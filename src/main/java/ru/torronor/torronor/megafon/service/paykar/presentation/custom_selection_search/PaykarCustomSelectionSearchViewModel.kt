/*
 * Backs a product search screen by holding the query text, typing status and latest search result
 * as Compose state, and by exposing search history as a flow. Callers invoke typing() on each edit
 * and searchProducts() for a query. Each search restarts the repository flow and copies every
 * value it emits into the result state. History inserts and clears run in viewModelScope, so they
 * are cancelled when the view model is cleared.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.search.PaykarSearchEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.service.paykar.domain.use_case.PaykarSearchHistoryUseCase
import ru.torronor.torronor.megafon.service.paykar.presentation.search.state.TypingState
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.asState
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarCustomSelectionSearchViewModel(application: Application) : AndroidViewModel(application) {
    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)
    private val searchHistoryUseCase = PaykarSearchHistoryUseCase(application)
    val searchText: MutableState<String> = mutableStateOf("")
    val typingState: MutableState<TypingState> = mutableStateOf(TypingState.INACTIVE)
    private var typingJob: Job? = null
    private var searchJob: Job? = null
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Starts as Inactive before any search. Only searchProducts writes it, and the UI reads it
     * through the read-only view below.
     */
    private val _searchProductsResult = mutableStateOf<Resource<DataResponse<List<ProductResponseModel>>>>(
        Resource.Inactive()
    )
    val searchProductsResult: State<Resource<DataResponse<List<ProductResponseModel>>>> =
        _searchProductsResult.asState()

    val searchHistories: Flow<List<PaykarSearchEntity>> = searchHistoryUseCase.getAllByType()

    var lastSearchText = ""

    // Marks typing as active, then as finished after one second without a new call
    fun typing(isJobRun: Boolean = true) {
        // Each call cancels the previous timer, so NOT_TYPING is set only after a full second
        // passes with no further call.
        typingJob?.cancel()
        if (isJobRun) {
            typingJob = viewModelScope.launch {
                typingState.value = TypingState.TYPING
                delay(1000)
                if (typingState.value == TypingState.INACTIVE) typingJob?.cancel()
                typingState.value = TypingState.NOT_TYPING
            }
        } else {
            // The cancel above stops any pending timer first, so that timer cannot later overwrite
            // INACTIVE with NOT_TYPING.
            typingState.value = TypingState.INACTIVE
        }
    }

    fun searchProducts(query: String) {
        // Earlier searches are cancelled, so only the latest query decides the shown result.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // This is set when the search starts, before any result arrives, so it can name a
            // query whose result is still loading.
            lastSearchText = query
            // When no token is stored, the request is still sent, with an empty token.
            repository.searchProducts(query, encryptedPrefs.token ?: "").collect {
                _searchProductsResult.value = it
            }
        }
    }

    fun insertProductToSearchHistory(productId: Int) {
        viewModelScope.launch {
            searchHistoryUseCase.insert(productId)
        }
    }

    fun clearSearchHistory() {
        viewModelScope.launch {
            searchHistoryUseCase.clear()
        }
    }
}
