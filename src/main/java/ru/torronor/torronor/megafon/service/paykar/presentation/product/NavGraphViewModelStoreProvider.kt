/*
 * Returns the ViewModelStore of a back-stack entry, so ViewModels live as long as that navigation
 * graph does.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // The first call resolves the Lazy, and later calls reuse the same entry.
        return backStackEntry.value.viewModelStore
    }
}
