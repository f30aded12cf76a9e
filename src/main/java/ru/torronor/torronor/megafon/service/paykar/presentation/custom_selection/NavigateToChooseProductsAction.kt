/*
 * Opens the product-choosing screen for the current selection. It passes along the selection id
 * and the name taken from this screen's arguments.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.navigation.fragment.findNavController

class NavigateToChooseProductsAction(
    private val fragment: PaykarCustomSelectionFragment
) : Function0<Unit> {
    override fun invoke() = fragment.findNavController().navigate(
        PaykarCustomSelectionFragmentDirections.actionPaykarCustomSelectionFragmentToPaykarCustomSelectionChooseProductsFragment(
            fragment.args.selectionId,
            fragment.args.name
        )
    )
}
