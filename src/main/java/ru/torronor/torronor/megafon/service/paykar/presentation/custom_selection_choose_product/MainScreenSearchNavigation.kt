/*
 * Callback with no arguments that moves from the product-choosing screen to the selection search
 * screen, passing the screen's selection id and name arguments along.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.navigation.fragment.findNavController

internal class MainScreenSearchNavigation(
    private val fragment: PaykarCustomSelectionChooseProductsFragment
) : () -> Unit {
    /**
     * The nav controller is looked up from the fragment at call time, so the fragment must still
     * be attached.
     */
    override fun invoke() {
        fragment.findNavController().navigate(
            PaykarCustomSelectionChooseProductsFragmentDirections.actionPaykarCustomSelectionChooseProductsFragmentToPaykarCustomSelectionSearch(
                fragment.args.selectionId,
                fragment.args.name
            )
        )
    }
}
