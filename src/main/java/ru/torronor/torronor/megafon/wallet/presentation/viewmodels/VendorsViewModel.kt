/*
 * Gives a vendor screen the locally stored vendors from WalletRepository as LiveData. The full
 * list is always provided. When a category id is passed in, that category's vendors and its name
 * are provided as well.
 */
package ru.torronor.torronor.megafon.wallet.presentation.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository

class VendorsViewModel(application: Application, vendorCategoryId: Int? = null) : ViewModel() {
    private val walletRepository = WalletRepository(application.applicationContext)

    val allVendors: LiveData<List<VendorEntity>> = walletRepository.getLocalVendors()
    /**
     * Without a category id, this and vendorsCategoryName are null rather than empty LiveData, so
     * callers must check for null before observing.
     */
    val vendors: LiveData<List<VendorEntity>>? = if (vendorCategoryId != null) {
        walletRepository.getLocalVendorsByCategoryId(vendorCategoryId)
    } else
        null

    val vendorsCategoryName: LiveData<String>? = if (vendorCategoryId != null) {
        walletRepository.getVendorCategoriesNameById(vendorCategoryId)
    } else
        null
}
