/*
 * Holds the state for placing an order. It builds a Paykar repository over the Retrofit API, asks
 * it for time data using the stored token, and republishes each emitted resource through a
 * read-only StateFlow that the screen can collect. Order details sit in a separate mutable flow
 * that callers can read and write directly.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.util.Date
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.time.PaykarTimeResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.service.paykar.domain.model.order_info.OrderInfoModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarPlacingOrderViewModel(
    application: Application
) : AndroidViewModel(application) {

    val api: PaykarApi = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs= EncryptedPrefs.getInstance(application)

    /**
     * Starts as Inactive, so observers can tell that no request has been made yet.
     */
    private val _remoteBasketResult =
        MutableStateFlow<Resource<DataResponse<PaykarTimeResponseModel>>>(Resource.Inactive())
    val remoteBasketResult: StateFlow<Resource<DataResponse<PaykarTimeResponseModel>>> =
        _remoteBasketResult.asStateFlow()

    val orderInfoState = MutableStateFlow(OrderInfoModel())

    /**
     * Holds the moment the view model was created until a caller assigns another value.
     */
    var stopAppDate: Date = Date()

    fun getTime() {
        viewModelScope.launch {
            // Collection runs in the launched coroutine's scope, so it stops when viewModelScope
            // is cleared.
            repository.getTime(token = encryptedPrefs.token ?: "").onEach {
                // Each emission replaces the previous value, and the StateFlow skips a value equal
                // to the current one.
                _remoteBasketResult.value = it
            }.launchIn(this)
        }
    }

}
