/*
 * Returns the ViewModelStore of the lazily resolved back stack entry, so ViewModels kept there
 * live as long as that entry stays on the back stack.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {

    override fun invoke() = backStackEntry.value.viewModelStore
}
