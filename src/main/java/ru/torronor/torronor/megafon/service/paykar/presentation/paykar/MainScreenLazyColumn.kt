/*
 * Builds the main Paykar list, in order: the club card header, the featured categories, the
 * buyers' choice, the selections, the discounts, then one item per section. The class is a
 * function over LazyListScope and reads its State holders each time it is invoked. Every fixed row
 * gets the same possibly-null model and draws nothing when its part of the model is missing. Taps
 * are routed back to the fragment, to its view model or through the given coroutine scope.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components.FeaturedCategoriesListComponent
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components.PaykarClubCardComponent
import kotlinx.coroutines.CoroutineScope
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components.PaykarSection
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.enums.DataResponse

internal class MainScreenLazyColumn(
    private val mainResult: State<Resource<DataResponse<PaykarMainResponseModel>>>,
    private val clubCardResult: State<Resource<DataResponse<ClubCardResponse>>>,
    private val fragment: PaykarFragment,
    private val scope: CoroutineScope,
    private val favoriteProducts: State<List<PaykarFavoriteEntity>>,
    private val basketProducts: State<List<PaykarBasketEntity>>,
    private val isCreateSelectionSheetShow: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The model is null while the main resource holds no data, so every fixed row below
        // returns early and the section list is empty.
        val model = mainResult.value.data?.data

        lazyColumn.item { MainScreenHeader(model, clubCardResult, fragment) }
        lazyColumn.item { MainScreenBanners(model, scope, fragment) }
        lazyColumn.item { with(MainScreenBuyersChoiceItem(model, fragment, favoriteProducts, basketProducts)) { invoke() } }
        lazyColumn.item { with(MainScreenSelectionsItem(model, fragment, scope, isCreateSelectionSheetShow)) { invoke() } }
        lazyColumn.item { MainScreenFooter(model, fragment, favoriteProducts, basketProducts) }

        // With no model or no sections, no section items are emitted.
        val sections = model?.sections ?: emptyList()

        // Keys keep each section's item state tied to that section when the list changes. A
        // section whose selector gives null falls back to its position, so a null-id section at
        // index 2 gets key 2.
        lazyColumn.items(
            sections.size,
            key = { index -> SectionIdSelector(sections[index]) ?: index }
        ) { index ->
            VerticalSpacer(32.dp)
            // The 32dp spacer comes before every section, so it also separates the first section
            // from the discounts row.
            PaykarSection(sections[index]) { fragment.sectionClick(it) }
        }
    }
}

/** The club card: its title and delivery note; a tap opens the card's sheet once the card is loaded. */
@Composable
private fun MainScreenHeader(
    model: PaykarMainResponseModel?,
    clubCardResult: State<Resource<DataResponse<ClubCardResponse>>>,
    fragment: PaykarFragment
) {
    // The title and text come from the main response, while the sheet uses the separate club-card
    // result. Without clubcard_main, nothing is drawn, not even the padding box.
    val clubCard = model?.clubcard_main ?: return
    Box(modifier = Modifier.padding(horizontal = 16.dp)) {
        PaykarClubCardComponent(
            title = clubCard.title,
            description = clubCard.delivery_text,
            result = clubCardResult.value
        ) {
            // Until the club-card resource has data, a tap does nothing.
            clubCardResult.value.data?.data?.let { fragment.paykarViewModel.changeClubCardState(it) }
        }
    }
}

/** The featured categories; a tap opens the category's catalogue. */
@Composable
private fun MainScreenBanners(
    model: PaykarMainResponseModel?,
    scope: CoroutineScope,
    fragment: PaykarFragment
) {
    // An empty category list is treated like a missing one, so neither the spacer nor the list is
    // drawn.
    val categories = model?.featured_categories?.takeIf { it.isNotEmpty() } ?: return
    VerticalSpacer(32.dp)
    FeaturedCategoriesListComponent(categories) { category ->
        scope.launch {
            fragment.navigateToCatalogFragment(
                category.toProductCatalogModel(fragment.productCatalogCallback())
            )
        }
    }
}

/** The discounted products, as a row like the buyers' choice. */
@Composable
private fun MainScreenFooter(
    model: PaykarMainResponseModel?,
    fragment: PaykarFragment,
    favoriteProducts: State<List<PaykarFavoriteEntity>>,
    basketProducts: State<List<PaykarBasketEntity>>
) {
    // Discounts with no products are skipped entirely, including their spacer.
    val discounts = model?.discounts?.takeIf { it.products.isNotEmpty() } ?: return
    VerticalSpacer(32.dp)
    // Reading the favorite and basket State values here makes this row recompose when either list
    // changes.
    fragment.ProductsList(discounts, favoriteProducts.value, basketProducts.value)
}
