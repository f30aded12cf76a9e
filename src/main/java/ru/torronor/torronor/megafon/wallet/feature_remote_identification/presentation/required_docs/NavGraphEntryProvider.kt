/*
 * Resolves the navigation graph's back stack entry through the fragment's NavController, freshly
 * on every call.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController

class NavGraphEntryProvider(
    private val fragment: Fragment, private val navGraphId: Int) :
    Function0<NavBackStackEntry> {
  override fun invoke(): NavBackStackEntry {
    // Throws if that graph id is not on the current back stack.
    return fragment.findNavController().getBackStackEntry(navGraphId)
  }
}
