/*
 * Exposes the locally stored vendor categories as LiveData. WalletRepository returns this LiveData
 * once, when the ViewModel is built, and observers then follow that same source for the
 * ViewModel's lifetime.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorCategoryEntity
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class VendorCategoriesViewModel(application: Application) : AndroidViewModel(application) {
    private val walletRepository = WalletRepository(application.applicationContext)

    val localVendorCategories: LiveData<List<VendorCategoryEntity>> =
        walletRepository.getLocalVendorCategories()
}
