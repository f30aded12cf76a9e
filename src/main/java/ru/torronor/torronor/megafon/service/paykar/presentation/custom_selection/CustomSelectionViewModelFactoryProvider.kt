/*
 * Chooses the ViewModel factory: the supplied producer's result when a producer is given,
 * otherwise the default factory of the back-stack entry, resolved lazily only then.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class CustomSelectionViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
}
