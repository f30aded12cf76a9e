/*
 * Builds the payment history view model for ViewModelProvider. modelClass is ignored: each create
 * call returns a PaymentsHistoryViewModel holding this factory's Koin-injected interactor, and the
 * unchecked cast hands it back as T.
 */
package ru.mivitra.finances.ui.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.finances.interactors.paymentshistory.PaymentsHistoryInteractor

class PaymentHistoryFactory : ViewModelProvider.Factory, KoinComponent {
    private val interactor: PaymentsHistoryInteractor by inject()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PaymentsHistoryViewModel(interactor) as T
    }
}
