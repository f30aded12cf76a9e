/*
 * Supplies a ViewModel factory on demand: the given producer's factory when a producer exists,
 * otherwise the back stack entry's default factory, whose lazy entry resolves only in that
 * fallback case.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_search

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphDefaultFactoryProducer(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        factoryProducer?.invoke()
            ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
}
