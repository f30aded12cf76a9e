/*
 * Chooses the ViewModel factory: the producer's result when a producer is given, otherwise the
 * default factory of the lazily resolved back-stack entry.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_product

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

internal class ViewModelProviderFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        // The lazy entry is resolved only when no producer is supplied.
        return factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
