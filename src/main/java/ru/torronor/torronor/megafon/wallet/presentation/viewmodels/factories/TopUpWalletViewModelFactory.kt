/*
 * Builds TopUpWalletViewModel instances for ViewModelProvider, passing each one the application
 * and vendorId that this factory received at construction.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TopUpWalletViewModel

class TopUpWalletViewModelFactory(
    private val application: Application,
    private val vendorId: Int,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches requests for a supertype such as ViewModel; every other
        // requested class reaches the RuntimeException.
        if (modelClass.isAssignableFrom(TopUpWalletViewModel::class.java)) {
            return TopUpWalletViewModel(application, vendorId) as T
        }
        throw RuntimeException("Unknown view model class $modelClass")
    }
}
