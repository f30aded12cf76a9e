/*
 * Loads the selections that contain a product, lets the UI edit that set, and saves only the
 * differences through PaykarRepository. findSelectionsContainingProduct fills both a fixed
 * baseline list and an editable Compose state list from the response. The UI edits
 * selectionsContainingProduct and calls checkChanges to refresh isListEdited. sendChanges builds a
 * request whose actions are the add/remove diff between the two lists and publishes each emitted
 * Resource to saveChangesResult. Both calls collect repository flows in viewModelScope with the
 * stored token.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import android.app.Application

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.add_or_remove_product_from_selections.PaykarAddOrRemoveProductFromSelectionsRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.add_or_remove_product_from_selections.PaykarAddOrRemoveProductFromSelectionsResponse
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.asState
import ru.torronor.torronor.megafon.utills.composable.replace
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarAddProductToSelectionsViewModel(application: Application) : AndroidViewModel(application) {

    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    private val _selectionsContainingProductResult: MutableState<Resource<DataResponse<List<Int>>>> =
        mutableStateOf(Resource.Inactive())
    /**
     * Read-only view of the load result for the UI, which writes go through
     * _selectionsContainingProductResult.
     */
    val selectionsContainingProductResult = _selectionsContainingProductResult.asState()

    private val _saveChangesResult: MutableState<Resource<DataResponse<PaykarAddOrRemoveProductFromSelectionsResponse>>> =
        mutableStateOf(Resource.Inactive())
    val saveChangesResult = _saveChangesResult.asState()

    /**
     * The list that changesList compares against; it is replaced on each load that carries data
     * and on each successful save.
     */
    var originalSelectionsContainingProduct = emptyList<Int>()
    /**
     * The editable copy the UI changes; checkChanges must be called after edits, because
     * isListEdited is not updated on its own.
     */
    val selectionsContainingProduct = mutableStateListOf<Int>()
    val isListEdited = mutableStateOf(false)

    fun findSelectionsContainingProduct(
        productId: Int
    ) {
        viewModelScope.launch {
            repository.findSelectionsContainingProduct(
                encryptedPrefs.token ?: "",
                productId = productId
            ).collect {
                _selectionsContainingProductResult.value = it
                // Only an emission that carries data resets the baseline and the editable list, so
                // they match afterwards; isListEdited is left as it was.
                it.data?.data?.let { data ->
                    originalSelectionsContainingProduct = data
                    selectionsContainingProduct.replace(data)
                }
            }
        }
    }

    fun sendChanges(
        productId: Int,
        title: String,
        baseUnit: String,
        picture: String
    ) {
        viewModelScope.launch {
            // Snapshot taken before the request, so edits made while the call is in flight do not
            // become the new baseline.
            val sentSelections = selectionsContainingProduct.toList()
            val request =
                PaykarAddOrRemoveProductFromSelectionsRequest(
                    product_id = productId,
                    title = title,
                    quantity = if (baseUnit == "шт") "1" else "0.1",
                    picture = picture,
                    base_unit = baseUnit,
                    actions = changesList()
                )
            repository.addOrRemoveProductFromSelection(
                encryptedPrefs.token ?: "",
                request
            ).collect {
                _saveChangesResult.value = it
                if (it is Resource.Success<*>) {
                    // Only a successful save moves the baseline to a copy of the list as it was sent, so
                    // later diffs and checkChanges compare against what was saved. isListEdited is
                    // not reset here.
                    originalSelectionsContainingProduct = sentSelections
                }
            }
        }
    }

    /**
     * Lists every add first, then every remove; for example, old [1, 2] and new [2, 3] give add 3,
     * then remove 1. An id repeated in the new list and missing from the old one yields one add
     * per copy.
     */
    private fun changesList(): List<PaykarAddOrRemoveProductFromSelectionsRequest.Action> {
        val resultList = mutableListOf<PaykarAddOrRemoveProductFromSelectionsRequest.Action>()
        val oldSelections = originalSelectionsContainingProduct
        val newSelections = selectionsContainingProduct

        newSelections.forEach {
            if (!oldSelections.contains(it)) {
                resultList.add(
                    PaykarAddOrRemoveProductFromSelectionsRequest.Action(
                        action = "add",
                        selection_id = it
                    )
                )
            }
        }

        oldSelections.forEach {
            if (!newSelections.contains(it)) {
                resultList.add(
                    PaykarAddOrRemoveProductFromSelectionsRequest.Action(
                        action = "remove",
                        selection_id = it
                    )
                )
            }
        }

        return resultList
    }

    /**
     * Edited means the diff is non-empty, so undoing an edit by hand sets this back to false.
     */
    fun checkChanges() {
        isListEdited.value = changesList().isNotEmpty()
    }

    /**
     * Puts the save result back to Inactive, the state it starts in.
     */
    fun resetSaveChangeResult() {
        _saveChangesResult.value = Resource.Inactive()
    }

}
