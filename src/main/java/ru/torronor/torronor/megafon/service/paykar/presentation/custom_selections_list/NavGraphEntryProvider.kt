/*
 * Resolves the navigation graph's back stack entry from the fragment's NavController each time it
 * is invoked; the lookup throws if that graph is not currently on the back stack.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphEntryProvider(
    private val fragment: Fragment,
    @IdRes private val navGraphId: Int
) : () -> NavBackStackEntry {

    override fun invoke() = fragment.findNavController().getBackStackEntry(navGraphId)
}
