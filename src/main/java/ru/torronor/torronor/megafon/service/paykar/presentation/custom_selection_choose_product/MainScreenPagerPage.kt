/*
 * Draws one pager page for a product category: a rounded card holding the category title and a
 * lazily built list of that category's products. Selection lives in the shared selectionProducts
 * list and is matched by product code. Tapping a selected product removes it from that list right
 * here. Tapping an unselected one only records a candidate in chooseProduct and raises
 * isDialogShow, so adding it is left to whatever reacts to those states.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium

/**
 * The three mutable holders are written from the row click handler, so the caller sees each
 * selection change through these same objects.
 */
internal class MainScreenPagerPage(
    private val categoryPages: SnapshotStateList<PaykarProductCatalogResponseModel>,
    private val thisColumn: ColumnScope,
    private val background: Color,
    private val selectionProducts: SnapshotStateList<CustomSelectionItemModel>,
    private val fragment: PaykarCustomSelectionChooseProductsFragment,
    private val chooseProduct: MutableState<CustomSelectionItemModel>,
    private val isDialogShow: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {

        // Direct indexing needs page below categoryPages.size, so the pager's page count must
        // follow this list; for example, three categories allow only pages 0 to 2.
        val item = categoryPages[page]

        // Modifier order matters: padding comes before clip and background, so the 16dp horizontal
        // margin stays outside the card and the background is painted only inside the rounded
        // corners.
        Box(
            // The page fills the remaining height of the surrounding column
            modifier = with(thisColumn) {
                // weight exists only inside ColumnScope, hence the with(thisColumn) block;
                // thisColumn must be the scope of the column that holds the pager.
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
            }
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(background),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    color = colorResource(R.color.text_color),
                    fontSize = 20.sp,
                    fontFamily = robotoMedium,
                )

                VerticalSpacer(8.dp)

                LazyColumn {
                    // Rows are keyed by the product object itself, and LazyColumn needs unique
                    // keys, so no two products in one category may be equal.
                    itemsIndexed(
                        items = item.products,
                        key = { _, product ->
                            product
                        },
                        itemContent = { index, _ ->
                            PaykarProductItem(
                                isSelected = selectionProducts.any { selectedItem ->
                                    selectedItem.code == item.products[index].code
                                },
                                product = item.products[index],
                                isNeedSocialMedia = fragment.viewModel.isNeedSocialMedia.value,
                                userSocialMedias = fragment.viewModel.userSocialMediaList,
                                onSelect = { response ->
                                    val item =
                                        CustomSelectionItemModel(
                                            code = response.code,
                                            title = response.name,
                                            category = item.title,
                                        )

                                    if (selectionProducts.any { selectionItem ->
                                            selectionItem.code == response.code
                                        }) {
                                        // Deselect path: removeIf drops every entry with this
                                        // code, not just the first; for example, selection [A, B]
                                        // with A tapped becomes [B], and the row redraws as
                                        // unselected.
                                        selectionProducts.removeIf { selectionItem ->
                                            selectionItem.code == response.code
                                        }
                                    } else {
                                        // Select path: nothing is added to selectionProducts yet;
                                        // the candidate carries this page's title as its category,
                                        // and the dialog flag asks for confirmation.
                                        chooseProduct.value = item
                                        isDialogShow.value = true
                                    }
                                }
                            )
                        }
                    )
                }
            }
        }
    }
}
