/*
 * Supplies the factory for a graph-scoped ViewModel: a given producer is used first, and only when
 * it is null is the lazy back stack entry resolved and its default factory returned.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selections_list

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class NavGraphViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {

    override fun invoke() = factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
}
