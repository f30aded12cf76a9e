/*
 * Holds the state for the custom selection screen, and each action follows the same path. The
 * action launches a coroutine in viewModelScope, calls a PaykarRepository method with the stored
 * token, and hands the returned flow to a matching collector class. Those collectors write each
 * emitted Resource into the internal mutable state fields, which the screen reads through the
 * public asState counterparts. The selection-products and search-history collectors also refill
 * the two snapshot lists. Add, remove and rename results keep their last value until the matching
 * reset method sets them back to Inactive. Both removal methods share one result state.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.search.PaykarSearchEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_add_product.SelectionAddProductRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_remove_product.SelectionRemoveProductRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products.PaykarSelectionProductsResponse
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.service.paykar.domain.use_case.PaykarSearchHistoryUseCase
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.asState
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

/**
 * Every public action starts a new coroutine per call, and nothing here cancels an earlier request
 * of the same kind, so several requests can be in flight together.
 */
class PaykarCustomSelectionViewModel(application: Application) : AndroidViewModel(application) {

    val api = RetrofitClient.getPaykarApi()
    /**
     * One repository built on this api serves every call below.
     */
    val repository = PaykarRepository(api)


    private val searchHistoryUseCase = PaykarSearchHistoryUseCase(application)
    /**
     * Supplies the token for every request; when it is null, the empty-string fallback is sent
     * instead.
     */
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Kept internal, not private, so the collector classes in this package can write it; the UI
     * reads the public asState counterpart.
     */
    internal val _removeSelectionResult =
        mutableStateOf<Resource<DataResponse<SelectionResponse>>>(Resource.Inactive())
    val removeSelectionResult = _removeSelectionResult.asState()

    internal val _renameSelectionResult =
        mutableStateOf<Resource<DataResponse<ItemResponse>>>(Resource.Inactive())
    val renameSelectionResult = _renameSelectionResult.asState()

    internal val _selectionProductsResult =
        mutableStateOf<Resource<DataResponse<PaykarSelectionProductsResponse>>>(Resource.Inactive())
    val selectionProductsResult = _selectionProductsResult.asState()

    internal val _addProductToSelectionResult =
        mutableStateOf<Resource<DataResponse<SelectionResponse>>>(Resource.Inactive())
    val addProductToSelectionResult = _addProductToSelectionResult.asState()

    /**
     * A snapshot state list, so Compose recomposes when SelectionProductsCollector refills it; it
     * is changed only on a Success that carries products.
     */
    val selectionProducts = mutableStateListOf<CustomSelectionItemModel>()

    internal val _searchHistoryResult =
        mutableStateOf<Resource<DataResponse<PaykarProductCatalogResponseModel>>>(Resource.Inactive())
    val searchHistoryResult = _searchHistoryResult.asState()

    /**
     * Filled by SearchHistoryCollector from the server's products for the ids chosen in
     * getSearchHistory.
     */
    val searchHistories = mutableStateListOf<ProductResponseModel>()

    fun getSelectionProducts(id: Int) {
        viewModelScope.launch {
            // collect suspends until the repository flow completes, and clearing the view model
            // cancels it through viewModelScope.
            repository.getSelectionProducts(
                encryptedPrefs.token ?: "",
                id
            ).collect(SelectionProductsCollector(this@PaykarCustomSelectionViewModel))
        }
    }

    /**
     * The arguments go positionally into SelectionAddProductRequest, so their order here must
     * match that class's constructor.
     */
    fun addProductToSelection(
        selection_id: Int,
        product_id: Int,
        title: String,
        quantity: String,
        picture: String,
        base_unit: String
    ) {
        viewModelScope.launch {
            repository.addProductToSelection(
                encryptedPrefs.token ?: "",
                SelectionAddProductRequest(
                    selection_id,
                    product_id,
                    title,
                    quantity,
                    picture,
                    base_unit
                )
            ).collect(AddProductToSelectionCollector(this@PaykarCustomSelectionViewModel))
        }
    }

    // Ignored while a previous removal is still loading
    fun removeProductFromSelection(selection_id: Int, product_id: Int) {
        // The state is read once before launching; any non-Loading value, including a Success or
        // Error written by either removal method, lets the call through.
        if (removeSelectionResult.value !is Resource.Loading)
            viewModelScope.launch {
                repository.removeProductFromSelection(
                    encryptedPrefs.token ?: "",
                    SelectionRemoveProductRequest(selection_id, product_id)
                ).collect(RemoveProductFromSelectionCollector(this@PaykarCustomSelectionViewModel))
            }
    }

    /**
     * Skips the Loading check and writes through its own collector into the same removal state, so
     * what it emits also decides whether removeProductFromSelection runs.
     */
    fun removeProductFromSelectionWithoutLoading(selection_id: Int, product_id: Int) {
        viewModelScope.launch {
            repository.removeProductFromSelection(
                encryptedPrefs.token ?: "",
                SelectionRemoveProductRequest(selection_id, product_id)
            ).collect(
                RemoveProductFromSelectionWithoutLoadingCollector(this@PaykarCustomSelectionViewModel)
            )
        }
    }

    /**
     * A live flow of local search entries, created once at construction; getSearchHistory asks the
     * use case for a fresh flow instead and takes only its first list.
     */
    val localSearchHistory: Flow<List<PaykarSearchEntity>> = searchHistoryUseCase.getAllByType()


    fun renameSelection(id: Int, title: String) {
        // Unlike removal, rename has no guard, so repeated calls each send a request and the last
        // emission wins the state.
        viewModelScope.launch {
            repository.renameSelection(
                encryptedPrefs.token ?: "",
                id,
                title
            ).collect(RenameSelectionCollector(this@PaykarCustomSelectionViewModel))
        }
    }

    // Loads the 15 most recently updated products from the local search history
    fun getSearchHistory() {
        viewModelScope.launch {
            // first() suspends for one snapshot of the local history, so later local changes need
            // another call. Sorting happens before take, so the newest entries survive: 20 stored
            // entries yield the product ids of the 15 newest, 3 entries yield all 3, and none
            // yields an empty list.
            repository.getSearchHistory(
                encryptedPrefs.token ?: "",
                searchHistoryUseCase.getAllByType().first()
                    .sortedByDescending { Date(it.updated) }
                    .map { it.product_id }
                    .take(15)
            ).collect(SearchHistoryCollector(this@PaykarCustomSelectionViewModel))
        }
    }


    fun resetRenameResult() {
        // Nothing else returns the rename state to Inactive; without this, the last Success or
        // Error stays visible.
        _renameSelectionResult.value = Resource.Inactive()
    }

    fun resetAddProductResult() {
        _addProductToSelectionResult.value = Resource.Inactive()
    }

    fun resetRemoveProductResult() {
        _removeSelectionResult.value = Resource.Inactive()
    }

}
