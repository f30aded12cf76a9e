/*
 * Hands out the ViewModelStore of a navigation back stack entry as a no-argument function, reading
 * the Lazy entry only when invoked.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.Lazy

/**
 * Supplies the [ViewModelStore] of the lazily resolved [NavBackStackEntry].
 */
class AddPassengerViewModelStoreProvider(
        private val backStackEntry: Lazy<NavBackStackEntry>): Function0<ViewModelStore> {
    override fun invoke() = backStackEntry.value.viewModelStore
}
