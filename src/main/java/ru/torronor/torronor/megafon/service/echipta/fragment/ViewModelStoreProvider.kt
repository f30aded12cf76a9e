/*
 * Returns the view model store owned by the back stack entry, resolving that lazy entry on first
 * call.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class ViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
