/*
 * Renders one search result row in a lazy list. It matches the product to the current selection by
 * id, draws the row checked or unchecked, and routes clicks to the fragment's view models. A row
 * click opens the product screen, and a checkbox click either raises the dialog flag or requests
 * removal. chooseProduct and isDialogShow are Compose state shared with the caller.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product.ProductResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.PaykarCustomSelectionItem
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

class SearchItemContent(
    private val items: List<ProductResponseModel>,
    private val selectionProducts: SnapshotStateList<CustomSelectionItemModel>,
    private val fragment: PaykarCustomSelectionSearchFragment,
    private val chooseProduct: MutableState<CustomSelectionItemModel?>,
    private val isDialogShow: MutableState<Boolean>
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val product = items[index]
        VerticalSpacer(8f.dp)
        // A product already in the selection is shown with its selection data
        val containsProduct = selectionProducts.firstOrNull { product.id == it.id }
        // The first id match wins; with no match, the response is converted and the row is
        // unchecked.
        val item = containsProduct ?: product.toCustomSelectionItem()
        // isLoading holds only for the row whose id equals chooseProduct while a removal is
        // loading; e.g. removing id 7 marks just that row.
        PaykarCustomSelectionItem(
            model = item,
            isChecked = containsProduct != null,
            isLoading = fragment.customSelectionViewModel.removeSelectionResult.value is Resource.Loading && (chooseProduct.value)?.let { item.id == it.id } == true,
            onItemClick = {
                fragment.paykarViewModel.convertResponseToLocalModel(product) {
                    // A null result from the conversion leaves the screen unchanged.
                    if (it != null) {
                        // Navigating in lifecycleScope means the step is dropped if the fragment's
                        // lifecycle is destroyed first.
                        fragment.lifecycleScope.launch {
                            fragment.findNavController()
                                .navigate(
                                    PaykarCustomSelectionSearchFragmentDirections.actionGlobalPaykarProductFragment(
                                        null,
                                        it
                                    )
                                )
                        }
                    }
                }
            },
            onSelectionClick = {
                if (it) {
                    // On true, no request is sent here; the item is stored and the dialog flag is
                    // raised.
                    chooseProduct.value = item
                    isDialogShow.value = true
                } else if (fragment.customSelectionViewModel.removeSelectionResult.value !is Resource.Loading) {
                    // On false, the click is ignored while a removal is loading; chooseProduct is
                    // set first so the row shows as loading.
                    chooseProduct.value = item
                    fragment.customSelectionViewModel.removeProductFromSelection(
                        fragment.args.selectionId,
                        item.id
                    )
                }
            }
        )
        VerticalSpacer(8f.dp)
        // This reads searchHistories, not items: the divider is left out only when that list has
        // one element and index is 0; with size 3 it is drawn even at index 2.
        if (index != fragment.customSelectionViewModel.searchHistories.lastIndex || fragment.customSelectionViewModel.searchHistories.size != 1) {
            HorizontalDivider(thickness = .33f.dp, color = colorResource(R.color.n_divider_color))
        }
    }
}
