package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class NavGraphViewModelStoreProvider(
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : Lambda<ViewModelStore>(0), Function0<ViewModelStore> {
    /**
     * Returns the [ViewModelStore] associated with the current navigation graph.
     *
     * @return The [ViewModelStore] of the navigation graph's back stack entry.
     */
    override fun invoke(): ViewModelStore {
        // The lazy entry is resolved on first read, not at construction. View models stay alive
        // while that graph remains on the back stack.
        return backStackEntryDelegate.value.viewModelStore
    }
}
