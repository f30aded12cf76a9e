/*
 * Supplies the ViewModelStore of a lazily resolved back stack entry, so view models are kept per
 * that entry.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelStoreProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
