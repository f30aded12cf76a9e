/*
 * Returns the ViewModelStore of the lazily resolved back-stack entry, so ViewModels created
 * through it are scoped to that navigation graph entry.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(private val backStackEntryDelegate: Lazy<NavBackStackEntry>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
