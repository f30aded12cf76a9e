/*
 * Returns the ViewModelStore of the lazily resolved back stack entry, so view models kept there
 * are tied to that entry's lifetime.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.placing_order

import androidx.lifecycle.ViewModelStore
import kotlin.Lazy
import androidx.navigation.NavBackStackEntry

class PaykarPlacingOrderNavGraphViewModelStore(
    val backStackEntry: Lazy<NavBackStackEntry>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = backStackEntry.value.viewModelStore
}
