/*
 * Backs a product screen by loading one product and its related products from the remote API with
 * the stored token, and by tracking the local basket entry for that product. Each loader starts a
 * coroutine in viewModelScope and writes into a private MutableStateFlow, which is exposed
 * read-only. Basket edits go only to the local service repository. productInBasket changes only
 * through the collector that getProductFromBasket starts.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.onGetSuccessResult
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarProductViewModel(application: Application) : AndroidViewModel(application) {

    private val api = RetrofitClient.getPaykarApi()
    private val repository = PaykarRepository(api)
    private val serviceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)

    /**
     * Holds Inactive until getProductById first emits.
     */
    private val _productResult =
        MutableStateFlow<Resource<DataResponse<ProductResponseModel>>>(
            Resource.Inactive()
        )
    val productResult = _productResult.asStateFlow()

    private val _relatedProducts =
        MutableStateFlow<Resource<DataResponse<PaykarProductCatalogResponseModel>>>(
            Resource.Inactive()
        )
    val relatedProducts = _relatedProducts.asStateFlow()

    /**
     * Null when no basket entry matches the requested id, or before the basket has been read.
     */
    private val _productInBasket = MutableStateFlow<PaykarBasketEntity?>(null)
    val productInBasket = _productInBasket.asStateFlow()

    /**
     * Each call starts another collector that lives until the ViewModel is cleared. After several
     * calls, whichever collector emits last sets productInBasket.
     */
    fun getProductFromBasket(id: Int) {
        viewModelScope.launch {
            val all = serviceRepository.getAllItemBasketPaykar()
            all.collect{ a->
               _productInBasket.value = a.find { it.id == id }
               Log.e("TAG", "getProductFromBasket: all = ${a.map{ Pair(it.id, it.count) }}" )
               Log.e("TAG", "getProductFromBasket: item = ${productInBasket.value}" )
               Log.e("TAG", "getProductFromBasket: id = $id", )
               Log.e("TAG", "getProductFromBasket: -------------------" )
            }
        }
    }

    /**
     * Every Resource the repository emits replaces productResult unchanged, so observers see each
     * intermediate state as well as the final one.
     */
    fun getProductById(id: Int) {
        viewModelScope.launch {
            repository.getProductById(
                id = id,
                token = encryptedPrefs.token ?: ""
            ).collect { res ->
                _productResult.value = res
            }
        }
    }

    /**
     * Unlike getProductById, each emission goes through onGetSuccessResult with the current value.
     * Only its callback writes relatedProducts. launchIn(this) runs the collection as a child of
     * the launched coroutine.
     */
    fun getRelatedProducts(id: Int) {
        viewModelScope.launch {
            repository.getRelatedProducts(
                id = id,
                token = encryptedPrefs.token ?: ""
            ).onEach { res ->
                res.onGetSuccessResult(relatedProducts.value) {
                    _relatedProducts.value = it
                }
            }.launchIn(this)
        }
    }

    fun insertToBasket(item: PaykarBasketEntity) {
        viewModelScope.launch {
            serviceRepository.insertItemBasketPaykar(item)
        }
    }

    /**
     * count is the caller's current count, and the stored value becomes count + 1; for example, 2
     * is saved as 3.
     */
    fun increaseInBasket(id: Int, count: Int, price: Int, baseUnit: String) {
        viewModelScope.launch {
            serviceRepository.updateItemBasketPaykar(
                id = id,
                count = count + 1,
                price = price,
                baseUnit = baseUnit
            )
        }
    }

    // The item is removed from the basket once its count drops to zero
    fun decreaseInBasket(id: Int, count: Int, price: Int, baseUnit: String) {
        viewModelScope.launch {
            // For example, count 1 gives 0 and deletes the row, while count 3 stores 2. A count of
            // 0 or less gives a negative newCount, so the update branch runs instead.
            val newCount = count - 1
            if (newCount == 0) {
                serviceRepository.deleteItemBasketPaykar(id)
            } else {
                serviceRepository.updateItemBasketPaykar(
                    id = id,
                    count = newCount,
                    price = price,
                    baseUnit = baseUnit
                )
            }
        }
    }

}
