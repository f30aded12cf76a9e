/*
 * Turns each product load state into view visibility and the fragment's product value. Favourite
 * and basket-amount lookups start together in the given scope, and the product model is built from
 * the payload once both finish.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.enums.DataResponse

// Класс, который показывает состояние загрузки продукта и собирает модель продукта
class ResourceCollector(
    private val fragment: PaykarProductFragment,
    private val scope: CoroutineScope,
    private val viewModel: PaykarViewModel
) : FlowCollector<Resource<DataResponse<ProductResponseModel>>> {
    override suspend fun emit(value: Resource<DataResponse<ProductResponseModel>>) {
        with(fragment) {
            // Success shows the three content views and hides the progress bar, Loading shows only
            // the progress bar, and any other state hides all four.
            binding.primaryContainer.visibility = if (value is Resource.Success) View.VISIBLE else View.GONE
            binding.progressbar.visibility = if (value is Resource.Loading) View.VISIBLE else View.GONE
            binding.productImage.visibility = if (value is Resource.Success) View.VISIBLE else View.GONE
            binding.relativeLayout.visibility = if (value is Resource.Success) View.VISIBLE else View.GONE
            val isFavoriteDef = scope.async { viewModel.favoriteState(fragment) }
            val amountDef = scope.async { viewModel.basketAmount(fragment) }
            val data = value.data?.data

            // No payload clears the product value and ends this emission.
            if (data == null) {
                product.value = null
                return
            } else {
                // Both lookups were started before this point, so they run alongside each other; a
                // null amount becomes 0.
                product.value = data.toProductModel(
                    amountDef.await() ?: 0,
                    isFavoriteDef.await()
                )
            }
        }
    }
}
