/*
 * Hands out the ViewModelStore of a lazily resolved back stack entry, so the entry is looked up on
 * first use and reused afterward.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class CustomSelectionViewModelStoreProvider(private val backStackEntry: Lazy<NavBackStackEntry>) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return backStackEntry.value.viewModelStore
    }
}
