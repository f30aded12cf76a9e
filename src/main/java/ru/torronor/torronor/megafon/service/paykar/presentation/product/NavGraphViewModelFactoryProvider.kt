/*
 * Picks the ViewModel factory for a navigation-graph scoped ViewModel, preferring a supplied
 * producer over the back-stack entry's default factory.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.product

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The lazy entry is read only when factoryProducer is null, so no back-stack lookup
        // happens otherwise.
        return factoryProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
