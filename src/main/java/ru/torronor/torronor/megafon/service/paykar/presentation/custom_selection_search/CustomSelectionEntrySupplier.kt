/*
 * Returns the back stack entry for a navigation graph id, on demand.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class CustomSelectionEntrySupplier(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    /**
     * Looked up anew on each call; throws if that graph is not on the back stack.
     */
    override fun invoke() = fragment.findNavController().getBackStackEntry(navGraphId)
}
