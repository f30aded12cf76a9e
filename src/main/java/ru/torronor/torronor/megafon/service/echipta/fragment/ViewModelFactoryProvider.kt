/*
 * Chooses the view model factory: the supplied producer's factory if one is given, otherwise the
 * back stack entry's default factory, resolving that entry lazily only then.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

internal class ViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
}
