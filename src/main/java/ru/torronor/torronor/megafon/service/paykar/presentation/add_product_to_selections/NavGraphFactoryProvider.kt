/*
 * Supplies a ViewModel factory. It uses the result of factoryProducer when a producer was given,
 * and otherwise the back stack entry's default factory; the Lazy entry is only resolved in that
 * fallback case.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.add_product_to_selections

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

import kotlin.Lazy

class NavGraphFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return factoryProducer?.let { it() }
            ?: return backStackEntry.value.defaultViewModelProviderFactory
    }
}
