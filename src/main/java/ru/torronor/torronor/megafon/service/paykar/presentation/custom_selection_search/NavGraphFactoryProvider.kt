/*
 * Picks the ViewModelProvider.Factory: the producer's factory when a producer is given, otherwise
 * the default factory of the lazily resolved back stack entry.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

class NavGraphFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
