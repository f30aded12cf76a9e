/*
 * Returns the ViewModelStore of a nav graph back stack entry, resolving the Lazy entry on first
 * use, so ViewModels are scoped to that graph.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
