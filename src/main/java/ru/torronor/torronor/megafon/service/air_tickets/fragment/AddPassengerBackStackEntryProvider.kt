package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

/**
 * Supplies the back stack entry of the navigation graph [navGraphId].
 */
class AddPassengerBackStackEntryProvider(
        private val fragment: Fragment,
        private val navGraphId: Int) : Function0<NavBackStackEntry> {
    /**
     * Throws IllegalArgumentException when navGraphId is not on the back stack, so call only while
     * that graph is open.
     */
    override fun invoke() = fragment.findNavController().getBackStackEntry(navGraphId)
}
