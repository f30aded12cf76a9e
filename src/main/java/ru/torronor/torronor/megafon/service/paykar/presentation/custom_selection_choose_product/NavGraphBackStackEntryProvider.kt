/*
 * Fetches the back stack entry for navGraphId from the fragment's NavController on every call; the
 * Navigation library throws IllegalArgumentException when no entry with that id exists.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val thisNavGraphViewModels: Fragment,
    private val navGraphId: Int,
) : Function0<NavBackStackEntry> {
    override fun invoke(): NavBackStackEntry {
        return thisNavGraphViewModels.findNavController().getBackStackEntry(navGraphId)
    }
}
