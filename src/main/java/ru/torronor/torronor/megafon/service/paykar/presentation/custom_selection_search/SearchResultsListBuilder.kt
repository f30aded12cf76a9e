/*
 * Fills a lazy column with product search results, followed by a keyboard-height spacer while the
 * keyboard is visible. Each result is matched by id against the current selection list, so a
 * product that is already chosen shows as selected and uses its selection model. The remove and
 * select handlers get the fragment and the shared mutable state. Choosing a product, showing the
 * dialog and marking which row is being removed therefore all go through chooseProduct and
 * isDialogShow, which are held outside this class.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.PaykarCustomSelectionItem
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Implements a plain function type over LazyListScope, so an instance can be passed wherever lazy
 * list content is expected.
 */
internal class SearchResultsListBuilder(
    private val searchResult: State<Resource<DataResponse<List<ProductResponseModel>>>>,
    private val selectionProducts: SnapshotStateList<CustomSelectionItemModel>,
    private val fragment: PaykarCustomSelectionSearchFragment,
    private val chooseProduct: MutableState<CustomSelectionItemModel?>,
    private val isDialogShow: MutableState<Boolean>,
    private val isKeyboardVisible: State<Boolean>,
    private val keyboardHeight: State<Int>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        // Null data at any level yields an empty list, and then no result rows are drawn.
        lazyColumn.itemsIndexed(
            items = searchResult.value.data?.data ?: emptyList()
        ) { i, itemModel ->
            VerticalSpacer(8.dp)
            // Linear search per row. A product already in the selection list wins over the fresh
            // response model, so its selected state and stored fields are shown.
            val selectedItem = selectionProducts.firstOrNull { it.id == itemModel.id }
            val model = selectedItem ?: itemModel.toCustomSelectionItem()
            // removeLoading is true only for the row whose id matches chooseProduct while a
            // removal is loading. Every other row keeps its button idle.
            PaykarCustomSelectionItem(
                model = model,
                selected = selectedItem != null,
                removeLoading = fragment.customSelectionViewModel.removeSelectionResult.value is Resource.Loading && chooseProduct.value != null && model.id == chooseProduct.value?.id,
                removeButtonClick = SearchItemRemoveClick(
                    fragment = fragment,
                    itemModel = itemModel
                ),
                selectionButtonClick = SearchItemSelectClick(
                    chooseProduct = chooseProduct,
                    model = model,
                    isDialogShow = isDialogShow,
                    fragment = fragment
                )
            )
            VerticalSpacer(8.dp)

            // The divider is left out only under a single search result
            if (searchResult.value.data?.data
                    ?.let { it.lastIndex != i || it.size != 1 } != false
            )
                // With three results, the last row has i = 2 and size 3, so the condition holds
                // and it still gets a divider. Null data also passes, but then there are no rows.
                HorizontalDivider(
                    thickness = 0.33.dp,
                    color = colorResource(
                        id = R.color.n_divider_color
                    )
                )
        }

        // Reads keyboard visibility at build time, so the trailing spacer is added or dropped when
        // that State changes.
        if (isKeyboardVisible.value) {
            lazyColumn.item {
                // Receives the height State itself rather than its current value, so the spacer
                // reads the height on its own.
                SearchKeyboardSpacer(keyboardHeight = keyboardHeight)
            }
        }
    }
}
