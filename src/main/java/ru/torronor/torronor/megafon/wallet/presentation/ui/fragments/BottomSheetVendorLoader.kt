/*
 * Fetches the vendor for a transfer response through the fragment's view model and posts it to
 * currentVendor. A missing vendor id is looked up as 0.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.TransferByPhoneNumberResponse

internal class BottomSheetVendorLoader(
    private val fragment: TransferByPhoneNumberFragment, private val item: TransferByPhoneNumberResponse
)
{
    internal suspend inline fun load()
    {
        fragment.viewModel.run {
            val vendor = getVendorById(
                id = item.vendor ?: 0
            )
            currentVendor.postValue(vendor)
        }
    }
}
