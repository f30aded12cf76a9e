/*
 * Returns the factory from factoryProducer when one is given. Otherwise it falls back to the back
 * stack entry's default ViewModelProvider factory, and only that fallback reads the lazy entry.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

class PaykarPlacingOrderNavGraphFactory(
    val factoryProducer: (() -> ViewModelProvider.Factory)?,
    val backStackEntry: Lazy<NavBackStackEntry>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        factoryProducer?.invoke()
            ?: backStackEntry.value.defaultViewModelProviderFactory
}
