/*
 * Looks up, each time it is invoked, the back-stack entry for navGraphId through the NavController
 * of the fragment it was built with.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class PaykarViewModelBackStackEntryProvider(private val fragment: Fragment, private val navGraphId: Int) : Function0<NavBackStackEntry> {
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
