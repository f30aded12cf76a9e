/*
 * On each call, resolves the back-stack entry for a given navigation graph id through the
 * fragment's NavController.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class BackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {

    override fun invoke(): NavBackStackEntry {
        // getBackStackEntry throws if no entry with this id is on the back stack, so call it only
        // while that graph is present.
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
