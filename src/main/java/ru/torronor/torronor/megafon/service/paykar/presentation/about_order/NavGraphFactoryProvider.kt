/*
 * Supplies the ViewModelProvider.Factory: the caller's producer when one is given, otherwise the
 * default factory of a back-stack entry that is resolved lazily.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.about_order

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

internal class NavGraphFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The Lazy entry is read only when factoryProducer is null, so a supplied producer never
        // needs the entry.
        return factoryProducer?.invoke() ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
