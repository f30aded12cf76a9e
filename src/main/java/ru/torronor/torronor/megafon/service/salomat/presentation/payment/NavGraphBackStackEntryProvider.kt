/*
 * Looks up the back stack entry of graph navGraphId from the fragment's NavController on each
 * call; getBackStackEntry throws IllegalArgumentException when that graph is not on the back
 * stack.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(navGraphId)
    }
}
