package ru.mivitra.finances.ui.shops

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.finances.interactors.shops.ShopsInteractor

/**
 * Builds the shops screen's view model over the Koin-provided interactor, as CategoriesFactory
 * does for the categories.
 */
class ShopsFactory : ViewModelProvider.Factory, KoinComponent {
    private val interactor: ShopsInteractor by inject()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ShopsViewModel(interactor) as T
    }
}
