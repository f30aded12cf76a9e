/*
 * Picks the ViewModel factory: the given producer's result when a producer exists, else the back
 * stack entry's default factory.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

class NavGraphFactoryProvider(
    private val factoryProducer: Function0<ViewModelProvider.Factory>?,
    private val backStackEntry: Lazy<NavBackStackEntry>) : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory {
    // The lazy entry is resolved only when no producer was passed.
    return factoryProducer?.invoke() ?: backStackEntry.value.defaultViewModelProviderFactory
  }
}
