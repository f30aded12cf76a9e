/*
 * Resolves the transfer's vendor by id through the fragment's view model, using 0 when the id is
 * null. It publishes the result to currentVendor.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.remote.transfers.TransferByPhoneNumberResponse

internal class ObserveVendorLoader(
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
