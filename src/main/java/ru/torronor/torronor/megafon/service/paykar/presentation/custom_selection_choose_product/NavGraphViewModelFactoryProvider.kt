package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/**
 * Resolves the factory on every call. backStackEntry is only read when factoryProducer is null.
 */
class NavGraphViewModelFactoryProvider(
    private val factoryProducer: Function0<ViewModelProvider.Factory>?,
    private val backStackEntry: Lazy<NavBackStackEntry>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Falls back to the back stack entry's default factory when no producer is given
        return factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
