/*
 * Supplies the ViewModelStore of a back stack entry that is resolved lazily, on first use.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

class NavGraphStoreSupplier(
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
