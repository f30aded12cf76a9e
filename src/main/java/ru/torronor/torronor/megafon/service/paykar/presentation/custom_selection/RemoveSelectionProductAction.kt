/*
 * Removes a product from the current selection through the view model, then drops it from the
 * displayed product list straight away.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel

class RemoveSelectionProductAction(private val fragment: PaykarCustomSelectionFragment) :
    Function1<CustomSelectionItemModel, Unit> {
    override fun invoke(it: CustomSelectionItemModel) {
        fragment.customSelectionViewModel.removeProductFromSelectionWithoutLoading(
            fragment.args.selectionId, it.id
        )
        // Removal is by equality, so the passed item must equal an entry in the list.
        fragment.customSelectionViewModel.selectionProducts.remove(it)
    }
}
