/*
 * Returns the ViewModelStore of the lazily resolved back stack entry, so ViewModels kept there
 * live as long as that entry.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
