/*
 * Gives callers one Kotlin-side entry point to the Paykar endpoints of PaykarApi. Callers pass a
 * raw token; each method converts it with toBearer before the call. The method then puts that API
 * call inside the block given to safeApiCallFlow and returns the resulting Flow of Resource
 * wrapping DataResponse. The class holds no state besides the api reference, so its methods do not
 * depend on one another and can be called in any order.
 */
package ru.torronor.torronor.megafon.service.paykar.data.repository

import kotlinx.coroutines.flow.Flow
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.PaykarApi
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.add_or_remove_product_from_selections.PaykarAddOrRemoveProductFromSelectionsRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_add_product.SelectionAddProductRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_remove_product.SelectionRemoveProductRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.request.selection_update_products_request.PaykarSelectionUpdateProductsRequest
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.add_or_remove_product_from_selections.PaykarAddOrRemoveProductFromSelectionsResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.create_selection.SelectionResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.delete_selection.PaykarDeleteSelectionResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.order.PaykarOrderResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.post.PaykarPostResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.selection_products.PaykarSelectionProductsResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.time.PaykarTimeResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse
import ru.torronor.torronor.megafon.utills.retrofit.ApiCall.safeApiCallFlow
import ru.torronor.torronor.megafon.utills.toBearer

/**
 * The api instance is injected through the constructor and never replaced. No request or response
 * passes through any field here, so every result depends on that call's arguments alone.
 */
class PaykarRepository(private val api: PaykarApi) {

    /**
     * Each method has the same shape, where the payload type T in DataResponse<T> matches what the
     * api method returns.
     */
    fun getMainData(token: String): Flow<Resource<DataResponse<PaykarMainResponseModel>>> =
        safeApiCallFlow { api.getMainData(token.toBearer()) }

    fun getClubCard(token: String): Flow<Resource<DataResponse<ClubCardResponse>>> =
        safeApiCallFlow { api.getClubCard(token.toBearer()) }

    /**
     * The id comes before the token here, while addOrDeleteFavorite takes the token first when it
     * calls the api, so argument order differs between endpoints.
     */
    fun getProductById(id: Int, token: String): Flow<Resource<DataResponse<ProductResponseModel>>> =
        safeApiCallFlow { api.getProductById(id, token.toBearer()) }

    fun getRelatedProducts(id: Int, token: String): Flow<Resource<DataResponse<PaykarProductCatalogResponseModel>>> =
        safeApiCallFlow { api.relatedProducts(id, token.toBearer()) }

    /**
     * The search text is forwarded without trimming or checking for empty input, so an empty query
     * still reaches the api.
     */
    fun searchProducts(text: String, token: String): Flow<Resource<DataResponse<List<ProductResponseModel>>>> =
        safeApiCallFlow { api.searchProducts(text, token.toBearer()) }

    fun getProductsByCategory(id: Int, token: String): Flow<Resource<DataResponse<List<ProductResponseModel>>>> =
        safeApiCallFlow {api.categoryProducts(id, token.toBearer())}

    /**
     * One method serves both favorite endpoints, because both return PaykarPostResponseModel and
     * so fit a single Flow type.
     */
    fun addOrDeleteFavorite(id:Int, token: String, isAdd: Boolean): Flow<Resource<DataResponse<PaykarPostResponseModel>>> =
        safeApiCallFlow {
            // The flag is read inside the block, so the endpoint is chosen when the block runs.
            // For example, isAdd = true with id 12 calls addFavorite(bearer, 12), while false
            // calls deleteFavorite(bearer, 12).
            if(isAdd){
                api.addFavorite(token.toBearer(), id)
            }else{
                api.deleteFavorite(token.toBearer(), id)
            }
        }

    fun getAllFavorites(token: String): Flow<Resource<DataResponse<List<ProductResponseModel>>>> =
        safeApiCallFlow { api.getAllFavorites(token.toBearer()) }

    /**
     * The product IDs are sent as given, with no check for duplicates or an empty list, and the
     * api returns a list of ProductResponseModel.
     */
    fun actualizeBasketProducts(token: String, list: List<Int>): Flow<Resource<DataResponse<List<ProductResponseModel>>>> =
        safeApiCallFlow { api.actualizeBasketProducts(token.toBearer(), list) }

    fun getOrders(token: String): Flow<Resource<DataResponse<List<PaykarOrderResponseModel>>>> =
        safeApiCallFlow{
            api.getOrders(token.toBearer())
        }

    fun getTime(token: String): Flow<Resource<DataResponse<PaykarTimeResponseModel>>> =
        safeApiCallFlow{
            api.getTime(token.toBearer())
        }

    /**
     * The title is sent unchanged, and the created selection comes back as SelectionResponse, the
     * same type the add, remove and update product methods return.
     */
    fun createSelection(token: String, title: String): Flow<Resource<DataResponse<SelectionResponse>>> =
        safeApiCallFlow{
            api.createSelection(token.toBearer(), title)
        }

    // Метод для удаления подборки
    fun deleteSelection(token: String, selectionId: Int): Flow<Resource<DataResponse<PaykarDeleteSelectionResponse>>> =
        safeApiCallFlow {
            api.deleteSelection(token.toBearer(), selectionId)
        }

    // Метод для переименования подборки
    fun renameSelection(token: String, selectionId: Int, newName: String): Flow<Resource<DataResponse<ItemResponse>>> =
        safeApiCallFlow{
            // Named arguments bind selectionId and newName to the matching api parameters, so
            // swapping the order of the two values here cannot mix them up.
            api.renameSelection(
                bearerToken = token.toBearer(),
                selectionId = selectionId,
                newName = newName
            )
        }

    fun getSelectionProducts(token: String, selectionId: Int): Flow<Resource<DataResponse<PaykarSelectionProductsResponse>>> =
        safeApiCallFlow{
            api.getSelectionProducts(
                bearerToken = token.toBearer(),
                selectionId = selectionId
            )
        }

    // Методы для работы с подборками
    fun addProductToSelection(
        token: String,
        request: SelectionAddProductRequest
    ): Flow<Resource<DataResponse<SelectionResponse>>> =
        safeApiCallFlow {
            // Adding and removing use separate request types and separate api methods, and both
            // give back a SelectionResponse.
            api.addProductToSelection(token.toBearer(), request)
        }

    fun removeProductFromSelection(
        token: String,
        request: SelectionRemoveProductRequest
    ): Flow<Resource<DataResponse<SelectionResponse>>> =
        safeApiCallFlow {
            api.removeProductFromSelection(token.toBearer(), request)
        }

    fun updateSelectionProducts(
        token: String,
        request: PaykarSelectionUpdateProductsRequest
    ): Flow<Resource<DataResponse<SelectionResponse>>> =
        safeApiCallFlow {
            // The method name differs from the api name updateProductsInSelection, which matters
            // when searching for callers.
            api.updateProductsInSelection(token.toBearer(), request)
        }

    fun getSearchHistory(token: String, productsId: List<Int>): Flow<Resource<DataResponse<PaykarProductCatalogResponseModel>>> =
        safeApiCallFlow{
            // Product IDs are sent as the caller gives them, and the result is a catalog model
            // rather than a plain list of products.
            api.getSearchHistory(token.toBearer(), productsId)
        }

    fun findSelectionsContainingProduct(
        token: String,
        productId: Int
    ): Flow<Resource<DataResponse<List<Int>>>> = safeApiCallFlow {
        // The payload is a plain List<Int> taken straight from the api for the given productId.
        api.findSelectionsContainingProduct(bearerToken = token.toBearer(), productId = productId)
    }

    fun addOrRemoveProductFromSelection(
        token: String,
        request: PaykarAddOrRemoveProductFromSelectionsRequest
    ): Flow<Resource<DataResponse<PaykarAddOrRemoveProductFromSelectionsResponse>>> = safeApiCallFlow{
        // Unlike the separate add and remove methods above, one request object carries the whole
        // change, and the api returns its own response type.
        api.addOrRemoveProductFromSelection(bearerToken = token.toBearer(),
            request = request)
    }
}
