/*
 * Loads the user's orders for a Compose screen and holds the latest result as observable state.
 * getOrders reads the stored token, collects the repository's flow in viewModelScope and writes
 * each emitted Resource into _ordersResult, which the screen reads through ordersResult.
 * resetOrdersResult puts the state back to Inactive.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import android.app.Application
import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.PaykarOrderResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.asState
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarOrdersViewModel(
    application: Application
) : AndroidViewModel(application) {

    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)


    /**
     * Starts as Inactive, so the screen can tell that no request has been made yet.
     */
    private val _ordersResult: MutableState<Resource<DataResponse<List<PaykarOrderResponseModel>>>> =
        mutableStateOf(Resource.Inactive())
    val ordersResult: State<Resource<DataResponse<List<PaykarOrderResponseModel>>>> = _ordersResult.asState()

    fun getOrders() {
        // launchIn(this) makes the flow collection a child of this coroutine, so it is cancelled
        // together with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {
            repository
                .getOrders(encryptedPrefs.token ?: "")
                .onEach {
                    Log.e("TAG", "getOrders: ${it.data?.data}")
                    // Each emission replaces the previous value, so observers see every step the
                    // flow reports.
                    _ordersResult.value = it
                }
                .launchIn(this)
        }
    }

    /**
     * Restores the same Inactive state the field starts with.
     */
    fun resetOrdersResult() {
        _ordersResult.value = Resource.Inactive()
    }

}
