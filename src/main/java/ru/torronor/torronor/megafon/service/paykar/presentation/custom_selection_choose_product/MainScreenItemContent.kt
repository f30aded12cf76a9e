/*
 * Renders one product row of a lazy list, showing the product's entry from the shared selection
 * list when one exists. Tapping the row converts the product to a local model and then opens the
 * product screen. Checking the box only records the item and raises the dialog flag. Unchecking
 * starts a removal through the fragment's view model. The chooseProduct state is written in both
 * check branches and is compared against when deciding which row shows the removal spinner.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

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
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.product_catalog.PaykarProductCatalogResponseModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.PaykarCustomSelectionItem
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer

class MainScreenItemContent(
    private val items: List<ProductResponseModel>,
    private val selectionProducts: SnapshotStateList<CustomSelectionItemModel>,
    private val fragment: PaykarCustomSelectionChooseProductsFragment,
    private val chooseProduct: MutableState<CustomSelectionItemModel?>,
    private val category: PaykarProductCatalogResponseModel,
    private val isDialogShow: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be valid for items, or the lookup throws before anything is drawn.
        val product = items[index]
        VerticalSpacer(8.dp)
        // A matching selection entry, found by id, wins over a fresh conversion, so inSelection is
        // true exactly when the product is already in the selection.
        val selectionProduct = (selectionProducts.find { it.id == product.id})
        val item = (selectionProduct ?: product.toCustomSelectionItem())
        val inSelection = selectionProduct != null
        // Only the row whose id equals chooseProduct spins, and only while a removal is Loading;
        // with no chosen item, no row spins.
        val isLoading = fragment.customSelectionViewModel.removeSelectionResult.value is Resource.Loading && chooseProduct.value != null && item.id == chooseProduct.value?.id
        PaykarCustomSelectionItem(
            data = item,
            isSelected = inSelection,
            isLoading = isLoading,
            onClick = {
                fragment.paykarViewModel.convertResponseToLocalModel(product) {
                    // The conversion callback may run after the user has left this screen, so
                    // navigation happens only from this destination and with a non-null model.
                    val navStackEntry = fragment.findNavController().currentBackStackEntry
                    if (navStackEntry == null) return@convertResponseToLocalModel
                    if (!(navStackEntry.destination.id == R.id.paykarCustomSelectionChooseProductsFragment && it != null)) return@convertResponseToLocalModel
                    // Navigation is launched in the fragment's lifecycle scope rather than run
                    // directly in the callback.
                    fragment.lifecycleScope.launch {
                        fragment.findNavController()
                            .navigate(
                                PaykarCustomSelectionChooseProductsFragmentDirections.actionGlobalPaykarProductFragment(
                                    null,
                                    it
                                )
                            )
                    }
                }
            },
            onCheckChange = { selected ->
                if (selected) {
                    // Checking adds nothing here; it stores the item and raises isDialogShow for
                    // whoever observes that state.
                    chooseProduct.value = item
                    isDialogShow.value = true
                } else {
                    // An uncheck during a running removal is ignored, so one removal runs at a
                    // time and chooseProduct keeps pointing at the loading row.
                    if (fragment.customSelectionViewModel.removeSelectionResult.value is Resource.Loading) {
                        return@PaykarCustomSelectionItem
                    }
                    chooseProduct.value = item
                    fragment.customSelectionViewModel.removeProductFromSelection(
                        selectionId = fragment.args.selectionId,
                        productId = item.id
                    )
                }
            }
        )
        VerticalSpacer(8.dp)
        // The divider is skipped only after the category's last product; with three products, rows
        // 0 and 1 get one.
        if (index!=category.products.lastIndex){
            HorizontalDivider(
                thickness = 0.33.dp,
                color = colorResource(id = R.color.n_divider_color)
            )
        }
    }

}
