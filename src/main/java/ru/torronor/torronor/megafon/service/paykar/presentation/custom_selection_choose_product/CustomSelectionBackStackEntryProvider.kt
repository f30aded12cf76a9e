/*
 * Looks up, on each call, the back stack entry for navGraphId through the fragment's
 * NavController; the Navigation library throws IllegalArgumentException when that graph is not on
 * the back stack.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class CustomSelectionBackStackEntryProvider(
    private val thisNavGraphViewModels: Fragment,
    private val navGraphId: Int,
) : Function0<NavBackStackEntry> {
    override fun invoke(): NavBackStackEntry {
        return thisNavGraphViewModels.findNavController().getBackStackEntry(navGraphId)
    }
}
