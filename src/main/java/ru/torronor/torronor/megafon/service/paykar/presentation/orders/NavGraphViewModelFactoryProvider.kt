/*
 * Picks the ViewModel factory to use. A non-null producer wins; otherwise the back stack entry's
 * default factory is used.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.orders

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The lazy entry is resolved only when no producer was given.
        return factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
