/*
 * Returns the ViewModelStore of a back-stack entry that is resolved lazily, so ViewModels are kept
 * per graph entry, not per fragment.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

internal class NavGraphViewStoreProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return backStackEntryDelegate.value.viewModelStore
    }
}
