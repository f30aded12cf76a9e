/*
 * Chooses a ViewModel factory: a given producer wins, otherwise the nav graph entry's default
 * factory is used, and the Lazy entry is resolved only in that fallback.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
