/*
 * Exposes the ViewModelStore of the back-stack entry behind the lazy delegate, scoping ViewModels
 * to that entry's lifetime on the stack.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class UpdateSelectionProductsViewModelStoreProvider(private val backStackEntryDelegate: Lazy<NavBackStackEntry>): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = backStackEntryDelegate.value.viewModelStore
}
