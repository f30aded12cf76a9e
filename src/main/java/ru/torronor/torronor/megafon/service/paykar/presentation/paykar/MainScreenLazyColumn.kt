package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components.PaykarSection
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.enums.DataResponse

private class MainScreenLazyColumn(
    private val mainResult: State<Resource<DataResponse<PaykarMainResponseModel>>>,
    private val clubCardResult: State<Resource<DataResponse<ClubCardResponse>>>,
    private val fragment: PaykarFragment,
    private val scope: CoroutineScope,
    private val favoriteProducts: State<List<PaykarFavoriteEntity>>,
    private val basketProducts: State<List<PaykarBasketEntity>>,
    private val isCreateSelectionSheetShow: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Null while data is not yet loaded or the request failed. The five fixed items below
        // still render and receive null.
        val model = mainResult.value.data?.data

        lazyColumn.item { MainScreenHeader(model, clubCardResult, fragment) }
        lazyColumn.item { MainScreenBanners(model, scope, fragment) }
        lazyColumn.item { MainScreenFavorites(model, fragment, favoriteProducts, basketProducts) }
        lazyColumn.item { MainScreenActions(model, fragment, scope, isCreateSelectionSheetShow) }
        lazyColumn.item { MainScreenFooter(model, fragment, favoriteProducts, basketProducts) }

        // A null model gives zero section rows, not a failure.
        val sections = model?.sections ?: emptyList()

        // Each key must be unique across the whole list, because Compose lazy lists throw on
        // duplicate keys. Keying by section keeps row state with its section when the order
        // changes.
        lazyColumn.items(
            sections.size,
            key = { index -> sections[index].key() }
        ) { index ->
            VerticalSpacer(32.dp)
            // Every section, including the first, gets a 32dp gap above it.
            PaykarSection(sections[index]) { fragment.sectionClick(it) }
        }
    }
}
