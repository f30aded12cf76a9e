/*
 * Looks up the back-stack entry of the given navigation graph each time it is invoked.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
) : () -> NavBackStackEntry {
    override operator fun invoke(): NavBackStackEntry {
        // Throws if the fragment has no NavController or no entry with this id is on the back
        // stack.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
