/*
 * Returns the ViewModelStore of a navigation back-stack entry, resolving the lazy entry only on
 * first use, so its ViewModels live as long as that entry.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

internal class ViewModelStoreProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
