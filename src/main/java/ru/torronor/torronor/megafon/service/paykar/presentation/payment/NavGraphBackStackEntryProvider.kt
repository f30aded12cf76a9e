/*
 * Fetches, each time it is invoked, the back stack entry of a navigation graph through the
 * fragment's NavController, so the fragment must already be hosted by one.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import kotlin.jvm.internal.Lambda

class NavGraphBackStackEntryProvider(
    private val fragment: Fragment,
    private val navGraphId: Int
) : Lambda<NavBackStackEntry>(0), Function0<NavBackStackEntry> {
    /**
     * @return the [NavBackStackEntry] of the navigation graph with [navGraphId]
     */
    override fun invoke(): NavBackStackEntry =
        fragment.findNavController().getBackStackEntry(navGraphId)
}
