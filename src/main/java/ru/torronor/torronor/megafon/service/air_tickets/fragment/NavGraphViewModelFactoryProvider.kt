/*
 * Returns the caller's ViewModel factory when a producer is given. Otherwise it returns the
 * default factory of the lazily resolved back-stack entry, so the entry is resolved only when no
 * producer exists.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
