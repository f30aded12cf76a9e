package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class NavGraphViewModelFactoryProvider(
    private val factoryProducer: (() -> ViewModelProvider.Factory)?,
    private val backStackEntryDelegate: Lazy<NavBackStackEntry>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    /**
     * Returns a [ViewModelProvider.Factory] instance for creating ViewModels associated with the
     * current navigation graph. If explicit factory producer has been provided, it will be used.
     * Otherwise, the default factory provided by the [NavBackStackEntry] is used.
     *
     * @return The [ViewModelProvider.Factory] instance used for creating ViewModels associated
     *         with the current navigation graph.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // An explicit producer always wins and is invoked on each call. Only when it is null does
        // the entry's default factory apply, which forces the lazy entry.
        return factoryProducer?.invoke()
            ?: backStackEntryDelegate.value.defaultViewModelProviderFactory
    }
}
