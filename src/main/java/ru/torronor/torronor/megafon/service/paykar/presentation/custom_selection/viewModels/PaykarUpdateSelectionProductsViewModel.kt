/*
 * Sends edited products of a selection to the server, with a one-second debounce. editing() queues
 * each edit in editedProducts by product id and restarts a one-second timer. When the timer ends,
 * updateSelectionProducts() sends the queue as a single request. It then copies each result the
 * repository flow emits into a Compose state that the screen observes.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.viewModels

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_update_products_request.PaykarSelectionUpdateProductsRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.asState
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarUpdateSelectionProductsViewModel(application: Application) : AndroidViewModel(application) {

    val api = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)

    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Starts as Inactive, and each value the repository flow emits replaces it.
     */
    private val _updateSelectionProductsResult =
        mutableStateOf<Resource<DataResponse<SelectionResponse>>>(Resource.Inactive())
    val updateSelectionProductsResult = _updateSelectionProductsResult.asState()

    /**
     * Holds the pending edits, one entry per product id. The list is cleared only when a debounce
     * wait finishes, so edits from cancelled jobs stay queued.
     */
    val editedProducts = mutableListOf<CustomSelectionItemModel>()

    fun updateSelectionProducts(selectionId: Int, products: List<CustomSelectionItemModel>) {
        viewModelScope.launch {
            // If no token is stored, an empty string is sent instead.
            val token = encryptedPrefs.token ?: ""
            val request = PaykarSelectionUpdateProductsRequest(
                selectionId,
                products.map { it.toSelectionUpdateProductRequest() },
            )
            repository.updateSelectionProducts(token, request)
                .collect {
                    _updateSelectionProductsResult.value = it
                }
        }
    }

    private fun MutableList<CustomSelectionItemModel>.addOrUpdate(item: CustomSelectionItemModel) {
        // If an entry with the same id exists, it is replaced, so a product edited twice is sent
        // only in its latest state.
        val index = indexOfFirst { it.id == item.id }
        if (index != -1) {
            this[index] = item
        } else {
            add(item)
        }
    }

    private var editableProduct: CustomSelectionItemModel? = null
    private var editJob: Job? = null

    // Collects edits and sends them together once no new edit arrives within a second
    fun editing(product: CustomSelectionItemModel, selectionId: Int) {
        // Cancelling the pending job restarts the wait. For example, edits to A at 0 ms and B at
        // 500 ms are sent together as [A, B] at about 1500 ms.
        editJob?.cancel()
        editJob = viewModelScope.launch {

            // This is non-null only when the previous job was cancelled during its delay.
            editableProduct?.let {
                editedProducts.addOrUpdate(it)
            }

            editableProduct = product
            editedProducts.addOrUpdate(product)

            delay(1000L)

            editableProduct = null

            if (editedProducts.isNotEmpty()) {
                updateSelectionProducts(selectionId, editedProducts)
            }

            editedProducts.clear()
        }
    }

}
