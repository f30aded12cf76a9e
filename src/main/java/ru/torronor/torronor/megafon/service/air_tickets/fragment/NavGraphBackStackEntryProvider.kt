/*
 * Looks up the back-stack entry of the given navigation graph id through the fragment's
 * NavController on each call; that graph must be on the back stack, or the lookup throws.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    @IdRes private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
