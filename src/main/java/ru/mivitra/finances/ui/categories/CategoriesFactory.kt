/*
 * Builds the categories view model for ViewModelProvider. modelClass is ignored: each create call
 * returns a CategoriesViewModel holding this factory's Koin-injected interactor, and the unchecked
 * cast hands it back as T.
 */
package ru.mivitra.finances.ui.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.finances.interactors.categories.CategoriesInteractor

class CategoriesFactory : ViewModelProvider.Factory, KoinComponent {
    private val interactor: CategoriesInteractor by inject()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return CategoriesViewModel(interactor) as T
    }
}
