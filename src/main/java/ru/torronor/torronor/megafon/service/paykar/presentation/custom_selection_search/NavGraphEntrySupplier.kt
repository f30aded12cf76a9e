/*
 * Looks up the back stack entry for a navigation graph id through the fragment's NavController
 * each time it is called.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphEntrySupplier(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke() = fragment.findNavController().getBackStackEntry(navGraphId)
}
