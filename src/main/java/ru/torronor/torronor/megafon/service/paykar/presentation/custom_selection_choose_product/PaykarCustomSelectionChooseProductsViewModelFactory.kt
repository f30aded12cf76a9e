package ru.torronor.torronor.megafon.service.paykar.presentation.custom_selection_choose_product

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/**
 * Supplies the factory for a nav-graph-scoped view model: the given producer's factory,
 * or the back stack entry's default factory when there is none.
 */
class PaykarCustomSelectionChooseProductsViewModelFactory(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntry: Lazy<NavBackStackEntry>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The producer is called on every invoke, and the back stack entry is read only when there
        // is no producer or it returns null.
        val factory: ViewModelProvider.Factory? = factoryProducer?.invoke()
        return factory ?: backStackEntry.value.defaultViewModelProviderFactory
    }
}
