/*
 * A function object that asks the fragment's NavController, on each call, for the back-stack entry
 * with id navGraphId.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

internal class FragmentBackStackEntry(
    private val fragment: Fragment,
    private val navGraphId: Int
) : () -> NavBackStackEntry {
    /**
     * findNavController and getBackStackEntry both throw if the fragment has no NavController or
     * the id is not on the back stack.
     */
    override fun invoke(): NavBackStackEntry = fragment.findNavController().getBackStackEntry(navGraphId)
}
