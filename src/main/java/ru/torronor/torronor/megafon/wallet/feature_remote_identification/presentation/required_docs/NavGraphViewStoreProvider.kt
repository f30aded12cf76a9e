/*
 * Supplies the ViewModelStore of a navigation back stack entry, so ViewModels created through it
 * live as long as that entry.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry

class NavGraphViewStoreProvider(
    private val backStackEntry: Lazy<NavBackStackEntry>) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return backStackEntry.value.viewModelStore
  }
}
