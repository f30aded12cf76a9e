/*
 * Holds state for a product catalogue, product details, ratings, favourites, orders, delivery
 * options and a local basket, with remote data fetched through ServiceRepository. Each network
 * method launches a coroutine on the IO dispatcher, posts IN_PROCESS, calls the repository with
 * the stored token, then posts either the data with a null error or a null result with the error
 * message, and finally FINISHED. Screens observe each request through its own response, status and
 * error LiveData. Basket edits go straight to the repository, while the basket list comes from the
 * repository's LiveData and feeds actualizeProduct.
 */
package ru.torronor.torronor.megafon.service.salomat.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.salomat.model.AddRatingBody
import ru.torronor.torronor.megafon.service.salomat.model.AddRatingResponse
import ru.torronor.torronor.megafon.service.salomat.model.CategoryProducts
import ru.torronor.torronor.megafon.service.salomat.model.GetDeliveryTypeResponse
import ru.torronor.torronor.megafon.service.salomat.model.GetOrderResponse
import ru.torronor.torronor.megafon.service.salomat.model.GetProductSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.model.ItemBasketSalomat
import ru.torronor.torronor.megafon.service.salomat.model.MainSalomatResponse
import ru.torronor.torronor.megafon.service.salomat.model.Products
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

/**
 * An AndroidViewModel, so the repositories and prefs can be built from the Application, which
 * outlives any activity sharing this instance.
 */
class SalomatViewModel(application: Application) : AndroidViewModel(application) {
    private val serviceRepository: ServiceRepository
    private val walletRepository: WalletRepository
    private val encryptedPrefs: EncryptedPrefs
    /**
     * Kept as a plain field rather than LiveData, so nothing is notified when it changes, and it
     * lives only as long as this ViewModel.
     */
    private var salomatOrderId: String? = null
    val mainSalomatResponse = MutableLiveData<MainSalomatResponse>()
    /**
     * Each request has its own status, response and error LiveData. Status starts as null, so
     * observers can tell "never requested" apart from IN_PROCESS and FINISHED.
     */
    val mainSalomatReqStatus = MutableLiveData<ReqStatus>(null)
    val mainSalomatErrorMessage = MutableLiveData<String>(null)
    val getProductByIdResponse = MutableLiveData<GetProductSalomatResponse>()
    val getProductByIdReqStatus = MutableLiveData<ReqStatus>(null)
    val getProductByIdErrorMessage = MutableLiveData<String>(null)
    val getAnaloguesByIdResponse = MutableLiveData<List<Products>>()
    val getAnaloguesByIdReqStatus = MutableLiveData<ReqStatus>(null)
    val getAnaloguesByIdErrorMessage = MutableLiveData<String>(null)
    val addRatingByProductIdResponse = MutableLiveData<AddRatingResponse>()
    val addRatingByProductIdReqStatus = MutableLiveData<ReqStatus>(null)
    val addRatingByProductIdErrorMessage = MutableLiveData<String>(null)
    val addFavoriteResponse = MutableLiveData<AddRatingResponse>()
    val addFavoriteReqStatus = MutableLiveData<ReqStatus>(null)
    val addFavoriteErrorMessage = MutableLiveData<String>(null)
    val deleteFavoriteResponse = MutableLiveData<AddRatingResponse>()
    val deleteFavoriteReqStatus = MutableLiveData<ReqStatus>(null)
    val deleteFavoriteErrorMessage = MutableLiveData<String>(null)
    val getOrdersResponse = MutableLiveData<List<GetOrderResponse>>()
    val getOrdersReqStatus = MutableLiveData<ReqStatus>(null)
    val getOrdersErrorMessage = MutableLiveData<String>(null)
    /**
     * Last full category result. searchByProductName filters this list, and
     * clearSearchByProductName restores it.
     */
    val getProductByCategoryIdResponse = MutableLiveData<List<Products>>(null)
    /**
     * Filtered view of the category products during a local search. It stays null until a search
     * or a clear runs.
     */
    val searchProductByCategoryId = MutableLiveData<List<Products>>(null)
    val getProductByCategoryIdReqStatus = MutableLiveData<ReqStatus>(null)
    val getProductByCategoryIdErrorMessage = MutableLiveData<String>(null)
    val actualizeProductResponse = MutableLiveData<List<Products>>()
    val actualizeProductReqStatus = MutableLiveData<ReqStatus>(null)
    val actualizeProductErrorMessage = MutableLiveData<String>(null)
    val searchProductResponse = MutableLiveData<List<Products>>()
    val searchProductReqStatus = MutableLiveData<ReqStatus>(null)
    val searchProductErrorMessage = MutableLiveData<String>(null)
    val getFavoritesResponse = MutableLiveData<List<Products>>()
    val getFavoritesReqStatus = MutableLiveData<ReqStatus>(null)
    val getFavoritesErrorMessage = MutableLiveData<String>(null)
    val getDeliveryTypeResponse = MutableLiveData<List<GetDeliveryTypeResponse>>()
    val getDeliveryTypeReqStatus = MutableLiveData<ReqStatus>(null)
    val getDeliveryTypeErrorMessage = MutableLiveData<String>(null)
    /**
     * Basket contents, supplied by the repository in init. The basket write methods here post
     * nothing themselves, so screens see basket changes only through this LiveData.
     */
    val itemBasketSalomat: LiveData<List<ItemBasketSalomat>>

    /**
     * Input collected from screens. Only prodId, reviewRating and reviewComment are read by
     * methods here, all of them by addRatingByProductId.
     */
    var categoryProducts = MutableLiveData<CategoryProducts>(null)
    var prodId = MutableLiveData<Int>(null)
    var reviewRating = MutableLiveData<Int>(null)
    var reviewComment = MutableLiveData<String>(null)
    var address = MutableLiveData<String>(null)
    var comment = MutableLiveData<String>(null)
    var amount = MutableLiveData<Int>(null)
    var summa = MutableLiveData<Int>(null)
    var entrance = MutableLiveData<String>(null)
    var domofon = MutableLiveData<String>(null)
    var floor = MutableLiveData<String>(null)
    var numberRoom = MutableLiveData<String>(null)
    var deliveryType = MutableLiveData<Int>(null)
    var deliveryPrice = MutableLiveData<Int>(null)
    var deliveryTitle = MutableLiveData<String>(null)

    init {
        // The application context is used so these objects keep no activity alive while the
        // ViewModel survives configuration changes.
        serviceRepository = ServiceRepository(application.applicationContext)
        walletRepository = WalletRepository(application.applicationContext)
        encryptedPrefs = EncryptedPrefs.getInstance(application)
        itemBasketSalomat = serviceRepository.allItemBasketSalomat
    }

    fun getMainSalomat() {
        // Work runs on Dispatchers.IO, so every LiveData update uses postValue, because setValue
        // throws off the main thread. viewModelScope cancels the coroutine when the ViewModel is
        // cleared, which drops any pending result.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue delivers only the latest value once the main thread runs. A fast request
            // can therefore collapse IN_PROCESS and FINISHED, and observers may see only FINISHED.
            mainSalomatReqStatus.postValue(ReqStatus.IN_PROCESS)
            // A missing token is replaced with an empty string, so the request is still sent.
            val dataResponse = serviceRepository.getMainSalomat(encryptedPrefs.token ?: "")
            // Success is judged only by non-null data. In that case errorMessage is ignored and
            // the error LiveData is cleared.
            if (dataResponse.data != null) {
                mainSalomatResponse.postValue(dataResponse.data)
                mainSalomatErrorMessage.postValue(null)
            } else {
                // Posting null clears the result of an earlier call, so a screen doesn't keep
                // showing stale data beside the new error.
                mainSalomatResponse.postValue(null)
                mainSalomatErrorMessage.postValue(dataResponse.errorMessage)
            }

            // FINISHED is posted after the response and error, so its delivery is queued behind
            // theirs. An observer reacting to FINISHED can read the new values.
            mainSalomatReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Follows the same request pattern as getMainSalomat. Repeated calls launch independent
     * coroutines, so if two ids are requested quickly, whichever response returns last ends up in
     * getProductByIdResponse.
     */
    fun getProductById(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getProductByIdReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = serviceRepository.getProductById(encryptedPrefs.token ?: "", productId)
            if (dataResponse.data != null) {
                getProductByIdResponse.postValue(dataResponse.data)
                getProductByIdErrorMessage.postValue(null)
            } else {
                getProductByIdResponse.postValue(null)
                getProductByIdErrorMessage.postValue(dataResponse.errorMessage)
            }

            getProductByIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Posts a product's analogues as a list. On failure the list is null, so observers must handle
     * a null value.
     */
    fun getAnaloguesById(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getAnaloguesByIdReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse =
                serviceRepository.getAnaloguesById(encryptedPrefs.token ?: "", productId)
            if (dataResponse.data != null) {
                getAnaloguesByIdResponse.postValue(dataResponse.data)
                getAnaloguesByIdErrorMessage.postValue(null)
            } else {
                getAnaloguesByIdResponse.postValue(null)
                getAnaloguesByIdErrorMessage.postValue(dataResponse.errorMessage)
            }

            getAnaloguesByIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Builds the rating body from the prodId, reviewRating and reviewComment LiveData, so callers
     * set those before calling this.
     */
    fun addRatingByProductId() {
        viewModelScope.launch(Dispatchers.IO) {
            addRatingByProductIdReqStatus.postValue(ReqStatus.IN_PROCESS)
            // All three values must be non-null, or no request is sent and no response or error is
            // posted. The values are read on the IO thread through value, which returns whatever
            // was last set.
            if (prodId.value != null && reviewRating.value != null && reviewComment.value != null) {
                val model = AddRatingBody(
                    prodId.value!!,
                    reviewRating.value!!,
                    "",
                    reviewComment.value!!
                )
                val dataResponse =
                    serviceRepository.addRatingByProductId(encryptedPrefs.token ?: "", model)
                if (dataResponse.data != null) {
                    addRatingByProductIdResponse.postValue(dataResponse.data)
                    addRatingByProductIdErrorMessage.postValue(null)
                } else {
                    addRatingByProductIdResponse.postValue(null)
                    addRatingByProductIdErrorMessage.postValue(dataResponse.errorMessage)
                }
                addRatingByProductIdReqStatus.postValue(ReqStatus.FINISHED)
            }
        }
    }

    /**
     * Adding and removing a favourite post to separate LiveData, and both use AddRatingResponse as
     * the result type. Neither refreshes getFavoritesResponse, so callers must call
     * getFavoritesSalomat to see the list change.
     */
    fun addFavorite(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            addFavoriteReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = serviceRepository.addFavorite(encryptedPrefs.token ?: "", productId)
            if (dataResponse.data != null) {
                addFavoriteResponse.postValue(dataResponse.data)
                addFavoriteErrorMessage.postValue(null)
            } else {
                addFavoriteResponse.postValue(null)
                addFavoriteErrorMessage.postValue(dataResponse.errorMessage)
            }
            addFavoriteReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Mirrors addFavorite but posts to the delete LiveData.
     */
    fun deleteFavorite(productId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            deleteFavoriteReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = serviceRepository.deleteFavorite(encryptedPrefs.token ?: "", productId)
            if (dataResponse.data != null) {
                deleteFavoriteResponse.postValue(dataResponse.data)
                deleteFavoriteErrorMessage.postValue(null)
            } else {
                deleteFavoriteResponse.postValue(null)
                deleteFavoriteErrorMessage.postValue(dataResponse.errorMessage)
            }
            deleteFavoriteReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * An empty order list from the repository counts as success, because only null data is treated
     * as failure.
     */
    fun getOrders() {
        viewModelScope.launch(Dispatchers.IO) {
            getOrdersReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = serviceRepository.getOrders(encryptedPrefs.token ?: "")
            if (dataResponse.data != null) {
                getOrdersResponse.postValue(dataResponse.data)
                getOrdersErrorMessage.postValue(null)
            } else {
                getOrdersResponse.postValue(null)
                getOrdersErrorMessage.postValue(dataResponse.errorMessage)
            }
            getOrdersReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Loads a category's products into getProductByCategoryIdResponse, which later local searches
     * filter. It doesn't touch searchProductByCategoryId, so clearSearchByProductName must run to
     * show the new list there.
     */
    fun getProductByCategoryId(categoryId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            getProductByCategoryIdReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse =
                serviceRepository.getProductByCategoryId(encryptedPrefs.token ?: "", categoryId)
            if (dataResponse.data != null) {
                getProductByCategoryIdResponse.postValue(dataResponse.data)
                getProductByCategoryIdErrorMessage.postValue(null)
            } else {
                getProductByCategoryIdResponse.postValue(null)
                getProductByCategoryIdErrorMessage.postValue(dataResponse.errorMessage)
            }

            getProductByCategoryIdReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Filters locally without a network call and uses setValue, so it must run on the main thread.
     * Matching is a case-insensitive prefix on productName: the query "asp" keeps "Aspirin" but
     * not "Maxaspin". Products with a null name never match, and an empty query keeps every
     * product that has a name. If no category list has loaded yet, nothing is posted.
     */
    fun searchByProductName(query: String) {
        getProductByCategoryIdResponse.value?.let { allProducts ->
            val filteredList = allProducts.filter { products ->
                products.productName?.startsWith(query, ignoreCase = true) == true
            }
            searchProductByCategoryId.value = filteredList
        }
    }

    fun clearSearchByProductName() {
        // Restores the full category list. If no list has loaded, this sets null.
        searchProductByCategoryId.value = getProductByCategoryIdResponse.value
    }

    /**
     * Sends the ids of all basket items to the repository and posts the product list it returns.
     */
    fun actualizeProduct() {
        viewModelScope.launch(Dispatchers.IO) {
            actualizeProductReqStatus.postValue(ReqStatus.IN_PROCESS)
            val model = arrayListOf<Int>()
            // Reads the basket's current value. If it has none yet, an empty id list is sent. For
            // basket items with ids 4 and 9, the list is [4, 9].
            itemBasketSalomat.value?.forEach { item ->
                model.add(item.id)
            }
            val dataResponse =
                serviceRepository.actualizeProduct(encryptedPrefs.token ?: "", model)
            if (dataResponse.data != null) {
                actualizeProductResponse.postValue(dataResponse.data)
                actualizeProductErrorMessage.postValue(null)
            } else {
                actualizeProductResponse.postValue(null)
                actualizeProductErrorMessage.postValue(dataResponse.errorMessage)
            }

            actualizeProductReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Callers set this and read it back with getSalomatOrderId. Passing null clears it.
     */
    fun setSalomatOrderId(id: String?) {
        salomatOrderId = id
    }

    fun getSalomatOrderId(): String? {
        return salomatOrderId
    }

    /**
     * Loads the delivery options into getDeliveryTypeResponse, using the same request pattern as
     * the other loaders.
     */
    fun getDeliveryType_2() {
        viewModelScope.launch(Dispatchers.IO) {
            getDeliveryTypeReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = serviceRepository.getDeliveryType(encryptedPrefs.token ?: "")
            if (dataResponse.data != null) {
                getDeliveryTypeResponse.postValue(dataResponse.data)
                getDeliveryTypeErrorMessage.postValue(null)
            } else {
                getDeliveryTypeResponse.postValue(null)
                getDeliveryTypeErrorMessage.postValue(dataResponse.errorMessage)
            }
            getDeliveryTypeReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Server-side search, unlike searchByProductName. Overlapping calls each post their result, so
     * the last response to arrive wins, whichever text it answered.
     */
    fun searchProductSalomat(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            searchProductReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse =
                serviceRepository.searchProductSalomat(encryptedPrefs.token ?: "", text)
            if (dataResponse.data != null) {
                searchProductResponse.postValue(dataResponse.data)
                searchProductErrorMessage.postValue(null)
            } else {
                searchProductResponse.postValue(null)
                searchProductErrorMessage.postValue(dataResponse.errorMessage)
            }

            searchProductReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Loads the favourites list. The result is null on failure, the same as the other list
     * loaders.
     */
    fun getFavoritesSalomat() {
        viewModelScope.launch(Dispatchers.IO) {
            getFavoritesReqStatus.postValue(ReqStatus.IN_PROCESS)
            val dataResponse = serviceRepository.getFavoritesSalomat(encryptedPrefs.token ?: "")
            if (dataResponse.data != null) {
                getFavoritesResponse.postValue(dataResponse.data)
                getFavoritesErrorMessage.postValue(null)
            } else {
                getFavoritesResponse.postValue(null)
                getFavoritesErrorMessage.postValue(dataResponse.errorMessage)
            }

            getFavoritesReqStatus.postValue(ReqStatus.FINISHED)
        }
    }

    /**
     * Basket writes run on IO with no status or error LiveData. Their effect is visible only
     * through itemBasketSalomat.
     */
    fun deleteItemBasketSalomat(id: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            serviceRepository.deleteItemBasketSalomat(id)
        }
    }

    /**
     * Passes id, count and price to the repository unchanged, and no totals are computed here.
     */
    fun updateItemBasketSalomat(id: Int, count: Int, price: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            serviceRepository.updateItemBasketSalomat(id, count, price)
        }
    }

    /**
     * Empties the whole basket through the repository.
     */
    fun deleteAllItemBasketSalomat() {
        viewModelScope.launch(Dispatchers.IO) {
            serviceRepository.deleteAllItemBasketSalomat()
        }
    }

    /**
     * Hands the given item to the repository as it is.
     */
    fun insertItemBasketSalomat(itemBasketSalomat: ItemBasketSalomat) {
        viewModelScope.launch(Dispatchers.IO) {
            serviceRepository.insertItemBasketSalomat(itemBasketSalomat)
        }
    }

}
