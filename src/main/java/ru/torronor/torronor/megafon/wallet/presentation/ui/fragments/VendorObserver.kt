/*
 * Ignores the vendor list's contents and uses each update only as a trigger to look up the vendor
 * for the current receiver id, doing nothing while that id is null.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel

internal class VendorObserver(
    private val viewModel: NgnPaymentViewModel
) : Function1<List<VendorEntity>?, Unit> {
    override fun invoke(vendorsList: List<VendorEntity>?) {
        val phoneFromNg = viewModel.receiverId.value
        if (phoneFromNg != null) {
            viewModel.findVendorByNumber(phoneFromNg)
        }
    }
}
