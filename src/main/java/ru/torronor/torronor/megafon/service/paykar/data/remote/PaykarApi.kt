/*
 * Declares the Retrofit endpoints of the paykar backend under the v1 and v2 prefixes; Retrofit
 * builds the implementation from these annotations. Every call is a suspend function that takes
 * the Authorization header value and sends it unchanged. Each call returns Response, so callers
 * check the status code and body themselves, and a non-2xx reply does not throw.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemResponse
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

interface PaykarApi {

    companion object {

        /**
         * These must be compile-time constants so they can be joined into the annotation paths
         * below.
         */
        private const val URL_V1 = "/api/v1/paykar"
        private const val URL_V2 = "/api/v2/paykar"
    }

    /**
     * PAYKAR
     */

    @GET("$URL_V1/time")
    suspend fun getTime(@Header("Authorization") bearerToken: String): Response<PaykarTimeResponseModel>

    @GET("$URL_V1/clubcard")
    suspend fun getClubCard(@Header("Authorization") bearerToken: String): Response<ClubCardResponse>

    /**
     * Retrofit maps arguments by annotation, but callers still pass them in the declared order,
     * and that order varies here: some methods put the id before the token, others the token
     * first.
     */
    @GET("$URL_V1/category/{id}")
    suspend fun categoryProducts(
        @Path("id") id: Int,
        @Header("Authorization") bearerToken: String
    ): Response<List<ProductResponseModel>>

    @GET("$URL_V2/search/history")
    suspend fun getSearchHistory(
        @Header("Authorization") bearerToken: String,
        @Query("id_list") idList: List<Int>
    ): Response<PaykarProductCatalogResponseModel>

    @GET("$URL_V2/selection/product")
    suspend fun getSelectionProducts(
        @Header("Authorization") bearerToken: String,
        @Query("selection_id") selectionId: Int
    ): Response<PaykarSelectionProductsResponse>

    @HTTP(method = "DELETE", hasBody = true, path = "$URL_V2/selection/product")
    suspend fun removeProductFromSelection(
        @Header("Authorization") bearerToken: String,
        @Body request: SelectionRemoveProductRequest
    ): Response<SelectionResponse>

    @POST("$URL_V2/selection/product")
    suspend fun addProductToSelection(
        @Header("Authorization") bearerToken: String,
        @Body request: SelectionAddProductRequest
    ): Response<SelectionResponse>

    @HTTP(method = "PUT", hasBody = true, path = "$URL_V2/selection/product")
    suspend fun updateProductsInSelection(
        @Header("Authorization") bearerToken: String,
        @Body request: PaykarSelectionUpdateProductsRequest
    ): Response<SelectionResponse>

    /**
     * The selection to delete is named by a query parameter, and no body is sent.
     */
    @DELETE("$URL_V2/selection")
    suspend fun deleteSelection(
        @Header("Authorization") bearerToken: String,
        @Query("selection_id") selectionId: Int
    ): Response<PaykarDeleteSelectionResponse>

    /**
     * The new title goes as a query parameter, which Retrofit URL-encodes, so spaces and non-ASCII
     * characters are preserved.
     */
    @PUT("$URL_V2/selection")
    suspend fun renameSelection(
        @Header("Authorization") bearerToken: String,
        @Query("selection_id") selectionId: Int,
        @Query("title") newName: String
    ): Response<ItemResponse>

    /**
     * Replies with a bare list of integers for the given product_id.
     */
    @GET("$URL_V2/selection/with-product")
    suspend fun findSelectionsContainingProduct(
        @Header("Authorization") bearerToken: String,
        @Query("product_id") productId: Int
    ): Response<List<Int>>

    /**
     * A single POST carries the whole batch request, and the reply is its own response type, not
     * SelectionResponse.
     */
    @POST("$URL_V2/selection/product/batch-update")
    suspend fun addOrRemoveProductFromSelection(
        @Header("Authorization") bearerToken: String,
        @Body request: PaykarAddOrRemoveProductFromSelectionsRequest
    ): Response<PaykarAddOrRemoveProductFromSelectionsResponse>

    /**
     * The id list is sent as the request body through the configured converter, not as query
     * parameters. The reply is a list of product models.
     */
    @POST("$URL_V1/products/actualize")
    suspend fun actualizeBasketProducts(
        @Header("Authorization") bearerToken: String,
        @Body productsIds: List<Int>
    ): Response<List<ProductResponseModel>>

    /**
     * Creates a selection with a POST that has no body; the title travels in the query string.
     */
    @POST("$URL_V2/selection")
    suspend fun createSelection(
        @Header("Authorization") bearerToken: String,
        @Query("title") title: String
    ): Response<SelectionResponse>

    @GET("$URL_V2/main")
    suspend fun getMainData(@Header("Authorization") bearerToken: String): Response<PaykarMainResponseModel>

    /**
     * Adding and deleting a favourite use the same path, differ only in HTTP method, and productId
     * fills the {id} segment.
     */
    @POST("$URL_V1/favorite/{id}")
    suspend fun addFavorite(
        @Header("Authorization") bearerToken: String,
        @Path("id") productId: Int
    ): Response<PaykarPostResponseModel>

    @DELETE("$URL_V1/favorite/{id}")
    suspend fun deleteFavorite(@Header("Authorization") bearerToken: String,
                               @Path("id") productId: Int
    ): Response<PaykarPostResponseModel>

    @GET("$URL_V1/favorite")
    suspend fun getAllFavorites(@Header("Authorization") bearerToken: String): Response<List<ProductResponseModel>>

    @GET("$URL_V1/product/{id}")
    suspend fun getProductById(@Path("id") productId: Int,
                               @Header("Authorization") bearerToken: String): Response<ProductResponseModel>

    /**
     * searchText is URL-encoded into the text query parameter.
     */
    @GET("$URL_V1/search")
    suspend fun searchProducts(
        @Query("text") searchText: String,
        @Header("Authorization") bearerToken: String
    ): Response<List<ProductResponseModel>>

    /**
     * Related products come back in the same catalog model that getSearchHistory uses.
     */
    @GET("$URL_V1/products/related/{id}")
    suspend fun relatedProducts(
        @Path("id") productId: Int,
        @Header("Authorization") bearerToken: String
    ): Response<PaykarProductCatalogResponseModel>

    @GET("$URL_V2/order")
    suspend fun getOrders(@Header("Authorization") bearerToken: String): Response<List<PaykarOrderResponseModel>>
}
