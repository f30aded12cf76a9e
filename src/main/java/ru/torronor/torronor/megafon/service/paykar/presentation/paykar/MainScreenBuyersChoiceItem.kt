/*
 * Draws the main screen's buyers' choice block as a lazy list item. It shows a 32 dp gap and then
 * the fragment's product list, with the current favorite and basket entries passed in.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

class MainScreenBuyersChoiceItem(
    private val data: PaykarMainResponseModel?,
    private val fragment: PaykarFragment,
    private val favoriteProducts: State<List<PaykarFavoriteEntity>>,
    private val basketProducts: State<List<PaykarBasketEntity>>
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // Nothing is drawn, not even the spacer, when data or buyers_choice is null or has no
        // products.
        data?.buyers_choice?.takeIf { it.products.isNotEmpty() }?.let { buyersChoice ->
            VerticalSpacer(32.dp)
            fragment.run {
                // Reading the two State values here makes this item recompose whenever the
                // favorites or the basket change.
                ProductsList(
                    buyersChoice,
                    favoriteProducts.value,
                    basketProducts.value
                )
            }
        }
    }
}
