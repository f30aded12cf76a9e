/*
 * Handles a product's selection toggle. Selecting stores that product as the chosen one and shows
 * the dialog. Deselecting asks the view model to remove the product from the selection whose id
 * comes from the fragment's arguments.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.compose.runtime.MutableState

import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel
import ru.torronor.torronor.megafon.utills.Resource

internal class ProductSelectionToggleHandler(
    private val chooseProduct: MutableState<CustomSelectionItemModel?>,
    private val customSelectionItem: CustomSelectionItemModel,
    private val isDialogShow: MutableState<Boolean>,
    private val fragment: PaykarCustomSelectionSearchFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(selected: Boolean) {
        if (selected) {
            this.chooseProduct.value = this.customSelectionItem
            this.isDialogShow.value = true
        } else if (this.fragment.customSelectionViewModel.removeSelectionResult.value !is Resource.Loading) {
            this.chooseProduct.value = this.customSelectionItem
            this.fragment.customSelectionViewModel.removeProductFromSelection(this.fragment.args.selectionId, this.customSelectionItem.id)
        }
    }
}
