package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

/**
 * Supplies the factory from [factoryProducer], falling back to the default factory
 * of the lazily resolved [NavBackStackEntry].
 */
class AddPassengerViewModelFactoryProvider(
        private val factoryProducer: (() -> ViewModelProvider.Factory)?,
        private val backStackEntry: Lazy<NavBackStackEntry>
) : Function0<ViewModelProvider.Factory> {
    /**
     * The entry's default factory is used only when no producer was passed, and only then is the
     * lazy entry resolved.
     */
    override fun invoke(): ViewModelProvider.Factory = factoryProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelProviderFactory
}
