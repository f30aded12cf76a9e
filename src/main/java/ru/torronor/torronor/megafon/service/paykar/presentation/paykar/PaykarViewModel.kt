/*
 * A view model for the Paykar shop screens that joins remote requests made through
 * PaykarRepository with the local basket and favorites tables read through ServiceRepository.
 * Creating it runs mainRequest, which starts the main-data, club-card and remote-favorites
 * requests. Each request publishes its Resource into an underscore-prefixed mutable holder that
 * screens observe through a read-only StateFlow or Compose state. Selection creation and deletion
 * pass their results to collector objects that receive this view model. The conversion helpers
 * read basket rows and favorite rows with first(), so remote product models carry the locally
 * stored amount and favorite flag.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.delete_selection.PaykarDeleteSelectionResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.CustomSelection
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.domain.use_case.PaykarBasketUseCase
import ru.torronor.torronor.megafon.service.paykar.domain.use_case.PaykarFavoriteUseCase
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.asState
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.retrofit.RetrofitClient

class PaykarViewModel(application: Application) : AndroidViewModel(application) {

    val api = RetrofitClient.getPaykarApi()
    val repository = PaykarRepository(api)
    private val serviceRepository: ServiceRepository = ServiceRepository(application.applicationContext)
    private val encryptedPrefs = EncryptedPrefs.getInstance(application)
    private val favoriteUseCase: PaykarFavoriteUseCase = PaykarFavoriteUseCase(repository, serviceRepository)
    private val basketUseCase: PaykarBasketUseCase = PaykarBasketUseCase(serviceRepository)

    val paykarBasketProducts: Flow<List<PaykarBasketEntity>> = serviceRepository.getAllItemBasketPaykar()
    val paykarFavoriteProducts: Flow<List<PaykarFavoriteEntity>> = serviceRepository.getAllFavoritePaykar()

    /**
     * Kept only in this instance; nothing here stores it, so it is gone once the view model is
     * cleared.
     */
    private var paykarOrderId: String? = null

    fun getPaykarOrderId(): String? = paykarOrderId

    fun setPaykarOrderId(paykarOrderId: String?) {
        this.paykarOrderId = paykarOrderId
    }

    /**
     * Starts Inactive, and getMainData returns early while this is Loading, so a second call
     * cannot start an overlapping request.
     */
    val _mainResult =
        MutableStateFlow<Resource<DataResponse<PaykarMainResponseModel>>>(Resource.Inactive())
    val mainResult: StateFlow<Resource<DataResponse<PaykarMainResponseModel>>> =
        _mainResult.asStateFlow()

    val _favoritesResult =
        MutableStateFlow<Resource<DataResponse<List<ProductResponseModel>>>>(Resource.Inactive())
    val favoritesResult: StateFlow<Resource<DataResponse<List<ProductResponseModel>>>> =
        _favoritesResult.asStateFlow()

    val _clubCardResult =
        MutableStateFlow<Resource<DataResponse<ClubCardResponse>>>(Resource.Inactive())
    val clubCardResult: StateFlow<Resource<DataResponse<ClubCardResponse>>> =
        _clubCardResult.asStateFlow()

    /** The club card whose sheet the main screen is to open (null once it is open). */
    val clubCardState = MutableStateFlow<ClubCardResponse?>(null)

    /**
     * Passing null clears the club card held for the main screen.
     */
    fun changeClubCardState(state: ClubCardResponse?) {
        clubCardState.value = state
    }

    /** Whether the main data has been requested and the basket read: the main screen shows when both are. */
    fun areDataLoaded(): Flow<Pair<Boolean, Boolean>> =
        combine(mainResult, paykarBasketProducts) { main, _ -> Pair(main !is Resource.Inactive, true) }

    /**
     * A Compose snapshot list, so composables that read it recompose when it changes.
     */
    val customSelections = mutableStateListOf<CustomSelection>()

    val recommendedSelectionName = mutableStateOf("")

    /**
     * Unlike the other results, this one is held in Compose state rather than a StateFlow.
     * resetCreateResult puts it back to Inactive.
     */
    val _createSelectionResult =
        mutableStateOf<Resource<DataResponse<SelectionResponse>>>(Resource.Inactive())
    val createSelectionResult =
        _createSelectionResult.asState()

    val _deleteSelectionResult =
        MutableStateFlow<Resource<DataResponse<PaykarDeleteSelectionResponse>>>(Resource.Inactive())
    val deleteSelectionResult: StateFlow<Resource<DataResponse<PaykarDeleteSelectionResponse>>> =
        _deleteSelectionResult.asStateFlow()

    val isSelectionDeleted = MutableStateFlow(false)
    /**
     * The second element supplies the selection_id that deleteSelection sends; while this is null,
     * deleteSelection does nothing.
     */
    var deleteSelection = MutableStateFlow<Pair<Int, CustomSelection>?>(null)

    /**
     * The three requests start as soon as the view model is built, before any screen asks for
     * them.
     */
    init {
        mainRequest()
    }

    fun mainRequest() {
        encryptedPrefs.token
        getMainData()
        getClubCard()
        getAllRemoteFavorites()
    }

    /**
     * withSuccessResult is handed to PaykarMainDataHandler; the only call shown uses the default
     * false.
     */
    private fun getMainData(withSuccessResult: Boolean = false) {
        if (mainResult.value is Resource.Loading) return
        viewModelScope.launch {
            // Every request here sends an empty token when none is stored. collectLatest cancels
            // the handler for an earlier emission if a newer one arrives first.
            repository.getMainData(
                token = encryptedPrefs.token ?: ""
            ).collectLatest { PaykarMainDataHandler(withSuccessResult, this@PaykarViewModel)(it) }
        }
    }

    /**
     * launchIn starts a child collector, and every emitted Resource overwrites _clubCardResult.
     */
    private fun getClubCard() {
        if (clubCardResult.value is Resource.Loading) return
        viewModelScope.launch {
            repository.getClubCard(
                token = encryptedPrefs.token ?: ""
            ).onEach {
                _clubCardResult.value = it
            }.launchIn(this)
        }
    }

    fun deleteSelection() {
        val id = deleteSelection.value?.second?.selection_id ?: return
        viewModelScope.launch {
            repository.deleteSelection(
                token = encryptedPrefs.token ?: "",
                selectionId = id,
            ).collect(DeleteSelectionCollector(this@PaykarViewModel))
        }
    }

    fun createSelection(
        title: String,
    ) {
        // The result goes to CreateSelectionCollector, not straight into _createSelectionResult.
        viewModelScope.launch {
            repository.createSelection(
                token = encryptedPrefs.token ?: "",
                title = title
            ).collect(CreateSelectionCollector(this@PaykarViewModel))
        }
    }

    fun getProductFromBasketById(id: Int): Flow<PaykarBasketEntity> =
        serviceRepository.getItemFromBasketByIdPaykar(id)


    fun deleteAllItemBasketPaykar() {
        viewModelScope.launch {
            serviceRepository.deleteAllItemBasketPaykar()
            this.coroutineContext.cancel()
        }
    }

    /**
     * The use case delivers each Resource through the callback rather than returning a flow.
     */
    private fun getAllRemoteFavorites() {
        if (favoritesResult.value is Resource.Loading) return
        viewModelScope.launch {
            favoriteUseCase.getAllRemoteFavorites(
                token = encryptedPrefs.token ?: ""
            ) {
                _favoritesResult.value = it
            }
        }
    }

    /**
     * The flow is collected only for its side effect; its emissions are not stored in any result
     * here.
     */
    fun remoteActionWithFavorite(id: Int, isAdd: Boolean) {
        viewModelScope.launch {
            repository.addOrDeleteFavorite(
                id = id,
                token = encryptedPrefs.token ?: "",
                isAdd = isAdd
            ).launchIn(this)
        }
    }

    /**
     * Runs on the IO dispatcher and returns the Job so a caller can join it before reading the
     * favorites table.
     */
    fun localActionWithFavorite(id: Int, isAdd: Boolean): Job = viewModelScope.launch(
        Dispatchers.IO
    ) {
        favoriteUseCase.localActionWithFavorite(id, isAdd)
    }


    fun getFavoriteProductById(id: Int): Flow<PaykarFavoriteEntity?> {
        return serviceRepository.getFavoriteProductPaykar(id)
    }

    private fun deleteAllFavorites() {
        viewModelScope.launch {
            serviceRepository.deleteAllFavoritesPaykar()
        }
    }

    /**
     * Basket rows are read one product at a time, in order. A product with no basket count gets 0,
     * and products for which toProductModel returns null are dropped. For example, a product with
     * id 7 and a basket count of 3 yields a model built with 3.
     */
    suspend fun convertResponseToLocalModel(responseProducts: List<ProductResponseModel>): List<PaykarProductModel> {
        return responseProducts.mapNotNull { product ->
            val localProduct = withContext(Dispatchers.IO) {
                getProductFromBasketById(product.id).first()
            }

            product.toProductModel(localProduct?.count ?: 0)
        }
    }

    /**
     * The block runs on the IO dispatcher thread and is skipped when toProductModel returns null.
     */
    fun convertResponseToLocalModel(
        product: ProductResponseModel,
        block: (PaykarProductModel) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val localProduct = getProductFromBasketById(product.id).first()
            product.toProductModel(localProduct?.count ?: 0)?.let(block)
        }
    }

    /**
     * Takes one snapshot of the basket. A basket item matched by id in the response is rebuilt
     * with its local count, written back, and returned as (entity, true). An unmatched item is
     * returned unchanged as (item, false). A match whose toProductEntity is null gives null and is
     * dropped. For example, basket ids [1, 2] with a response holding only id 1 give [(updated 1,
     * true), (item 2, false)].
     */
    suspend fun updateLocalData(products: List<ProductResponseModel>): List<Pair<PaykarBasketEntity, Boolean>> {
        return paykarBasketProducts.first().mapNotNull { item ->
            val updatedProduct = products.find { it.id == item.id }

            if (updatedProduct != null) {

                val productEntity = updatedProduct.toProductEntity(item.count)

                productEntity?.let {
                    basketUseCase.updateProductToBasket(it)

                    return@mapNotNull it to true
                }
            } else {
                return@mapNotNull item to false
            }
        }
    }

    /**
     * Only amount changes: it is set from the basket count, or 0 when the product is not in the
     * basket.
     */
    suspend fun updateList(list: List<PaykarProductModel>): List<PaykarProductModel> {
        return list.map {
            val localProductCount = withContext(Dispatchers.IO) {
                getProductFromBasketById(it.id).first()
            }
            it.copy(amount = localProductCount?.count ?: 0)
        }
    }

    /**
     * Reads the favorites table again for each element. isFavorite is true when any favorite row's
     * product_id equals the model id.
     */
    suspend fun updateFavoritesInList(list: List<PaykarProductModel>): List<PaykarProductModel> {
        return list.map {
            val localProductCount = paykarFavoriteProducts.first().find { item ->
                item.product_id == it.id
            }
            it.copy(isFavorite = localProductCount != null)
        }
    }

    fun removeAllProductsFromBasket() {
        viewModelScope.launch {
            basketUseCase.removeAllProductsFromBasket()
        }
    }

    fun insertProductToBasket(model: PaykarBasketEntity) {
        viewModelScope.launch {
            basketUseCase.insertProductToBasket(model)
        }
    }

    /**
     * Both overloads delegate to the basket use case, which returns the updated model.
     */
    suspend fun actionWithLocalProduct(model: PaykarBasketEntity, isPlus: Boolean): PaykarBasketEntity =
        basketUseCase.actionWithLocalProduct(model, isPlus)

    suspend fun actionWithLocalProduct(
        model: PaykarProductModel,
        isPlus: Boolean
    ): PaykarProductModel = basketUseCase.actionWithLocalProduct(model, isPlus)

    /**
     * Returns the Job so a caller can wait for the removal to finish.
     */
    fun deleteItemBasket(id: Int): Job = viewModelScope.launch {
        basketUseCase.deleteItemBasket(id)
    }

    /**
     * Resetting to Inactive means a later observer sees no stale delete result.
     */
    fun resetDeleteResult() {
        _deleteSelectionResult.value = Resource.Inactive()
    }

    fun resetCreateResult() {
        _createSelectionResult.value = Resource.Inactive()
    }

}
