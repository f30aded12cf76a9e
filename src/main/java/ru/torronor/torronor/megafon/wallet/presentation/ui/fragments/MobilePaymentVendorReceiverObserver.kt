/*
 * Whenever the vendor list changes, re-runs findVendorByNumber with the current receiverId so the
 * lookup uses fresh data. It does nothing while receiverId has no value.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MobilePaymentViewModel

internal class MobilePaymentVendorReceiverObserver(
    private val viewModel: MobilePaymentViewModel
) : Observer<List<VendorEntity>> {

    override fun onChanged(list: List<VendorEntity>) {
        viewModel.receiverId.value?.let {
            viewModel.findVendorByNumber(it)
        }
    }
}
