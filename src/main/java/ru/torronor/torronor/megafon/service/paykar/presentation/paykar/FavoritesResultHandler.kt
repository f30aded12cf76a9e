/*
 * Implements a plain function type so it can be passed wherever a result callback is expected;
 * each favorites result resource it receives overwrites _favoritesResult on the view model.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class FavoritesResultHandler(
    private val viewModel: PaykarViewModel,
) : (Resource<DataResponse<List<ProductResponseModel>>>) -> Unit {
    override fun invoke(it: Resource<DataResponse<List<ProductResponseModel>>>) {
        viewModel._favoritesResult.value = it
    }
}
