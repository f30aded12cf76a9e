/*
 * Shows a header row with a title and an "all" link above a horizontally scrolling row of product
 * cards, one per entry in the given list. The composable holds no state of its own: every tap is
 * passed back through the callbacks, so changed favorites or quantities appear only when the
 * caller supplies an updated list.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.product_card.PaykarProductCard
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick

/**
 * Each per-item callback receives the model of the card that was tapped, so callers need no index
 * lookup.
 */
@Composable
fun PaykarProductsHorizontalList(
    title: String, list: List<PaykarProductModel>,
    onAllClick: () -> Unit,
    onItemClick: (PaykarProductModel) -> Unit,
    onItemFavoriteClick: (PaykarProductModel) -> Unit,
    onItemPlusClick: (PaykarProductModel) -> Unit,
    onItemMinusClick: (PaykarProductModel) -> Unit,
) {
    Column {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically) {
            Text(title,
                color = colorResource(R.color.text_color),
                fontSize = 18.sp,
                fontFamily = robotoMedium)
            // Only this label in the header responds to taps, and it forwards them to onAllClick;
            // the title is not clickable.
            Text(stringResource(R.string.all_keyword),
                modifier = Modifier.withoutAnimateClick { onAllClick() },
                color = colorResource(R.color.n_basic_green),
                fontSize = 16.sp,
                fontFamily = robotoMedium)
        }
        VerticalSpacer()
        // Compose UI tests can find this row by this exact tag string.
        LazyRow (modifier = Modifier.testTag("PaykarComposableComponentsTag:ProductList"),
            contentPadding = PaddingValues(horizontal = 16.dp)) {
            // Keying by id keeps each card's composition state tied to its product when the list
            // reorders, so ids must be unique within the list, since LazyRow rejects duplicate
            // keys; an empty list leaves only the header visible.
            itemsIndexed(list, key = {_, item -> item.id}) { index, item ->
                PaykarProductCard(
                    model = item,
                    onClick = { onItemClick(item) },
                    onFavoriteClick = { onItemFavoriteClick(item) },
                    onPlusClick = { onItemPlusClick(item) },
                    onMinusClick = { onItemMinusClick(item) }
                )
                // A spacer goes between cards but not after the last one, so with three items only
                // indices 0 and 1 get one and the row ends with just the 16dp content padding.
                if (list.lastIndex != index) HorizontalSpacer()
            }
        }
    }
}
