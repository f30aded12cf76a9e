/*
 * Keeps the local Paykar favorites table in step with the server. getAllRemoteFavorites passes
 * every emitted resource to the caller, then on a successful emission clears the table and
 * reinserts each product id. localActionWithFavorite applies a single add or remove to the local
 * table only.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.use_case

import kotlinx.coroutines.flow.collectLatest
import ru.torronor.torronor.megafon.service.data.repository.ServiceRepository
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.data.repository.PaykarRepository
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

class PaykarFavoriteUseCase(
    private val repository: PaykarRepository,
    val serviceRepository: ServiceRepository
) {
    suspend fun getAllRemoteFavorites(
        token: String,
        content: (Resource<DataResponse<List<ProductResponseModel>>>) -> Unit = {},
    ) {
        // collectLatest cancels the block for an earlier emission when a newer one arrives.
        repository.getAllFavorites(token)
            .collectLatest { resource ->

                content(resource)

                // Non-success emissions are only reported through content, and the local table is
                // left as it is.
                if (resource !is Resource.Success) return@collectLatest

                // A success with a null payload or a null inner list keeps the existing local
                // favorites instead of clearing them.
                val data = resource.data?.data ?: return@collectLatest
                // Replace the local favorites with the remote list
                serviceRepository.deleteAllFavoritesPaykar()
                data.forEach {
                    serviceRepository.insertFavoritePaykar(
                        PaykarFavoriteEntity(it.id)
                    )
                }
            }
    }

    suspend fun localActionWithFavorite(id: Int, isAdd: Boolean) {
        // When isAdd is true the id is stored; when it is false that id is removed from the local
        // favorites.
        if (isAdd)
            serviceRepository
                .insertFavoritePaykar(PaykarFavoriteEntity(id)) else
            serviceRepository
                .deleteProductFromFavoritePaykar(id)
    }
}
