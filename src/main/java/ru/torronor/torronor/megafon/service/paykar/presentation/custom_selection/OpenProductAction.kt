/*
 * Opens the product screen for an item, converting the item to a product model for the
 * destination.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection.components.CustomSelectionItemModel

class OpenProductAction(
    private val selected: CustomSelectionItemModel,
    private val fragment: PaykarCustomSelectionFragment,
    private val item: CustomSelectionItemModel
) : Function0<Unit> {
    override fun invoke() {
        // Any exception during conversion or navigation is printed and swallowed, so the tap then
        // does nothing.
        try {
            // The price check is made on selected, while item supplies the product data. A null
            // price skips navigation.
            if (selected.realPrice != null) {
                fragment.findNavController().navigate(
                    PaykarCustomSelectionFragmentDirections.actionGlobalPaykarProductFragment(
                        null, item.toProductModel()
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
