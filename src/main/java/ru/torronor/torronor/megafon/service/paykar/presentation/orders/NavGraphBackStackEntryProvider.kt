/*
 * Resolves the back stack entry for navGraphId from the fragment's NavController on each call.
 * getBackStackEntry throws IllegalArgumentException when that destination is not on the back
 * stack.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int,
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
