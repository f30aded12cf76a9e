/*
 * Builds VendorsViewModel instances for ViewModelProvider with the application and an optional
 * vendorCategoryId, which stays null when the caller omits it.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels.factories

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.VendorsViewModel

class VendorsViewModelFactory(
    private val application: Application,
    private val vendorCategoryId: Int? = null,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The nullable vendorCategoryId is passed through unchanged, so a factory built without it
        // creates the view model with null.
        if (modelClass.isAssignableFrom(VendorsViewModel::class.java)) {
            return VendorsViewModel(application, vendorCategoryId) as T
        }
        throw RuntimeException("Unknown view model class $modelClass")
    }
}
