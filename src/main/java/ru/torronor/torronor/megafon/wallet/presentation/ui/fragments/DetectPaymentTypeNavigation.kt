/*
 * Chooses which WalletFragment screen a saved payment opens, from the vendor id and the vendor's
 * category, and passes the receiver and amount on to it; navigate does the whole job in one call.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.local.VendorEntity

internal class DetectPaymentTypeNavigation(
    private val vendorId: Int?,
    private val fragment: WalletFragment,
    private val receiver: String,
    private val vendor: VendorEntity,
    private val amount: Int
) {

    fun navigate() {
        // Vendors 920 and 922 are opened as transfers, category 1 as mobile payments
        when (vendorId) {
            920 -> {
                fragment.launchFavToTransfersFragment(vendorId, receiver)
            }
            922 -> {
                fragment.launchFavToTransfersFragment(vendorId, receiver)
            }
            else -> {
                if (vendor.categoryId == 1) {
                    fragment.launchMobilePaymentsFragment(receiver, amount)
                } else {
                    // Any other vendor id, including a null vendorId, ends up here, and this call
                    // passes vendor.id rather than vendorId.
                    fragment.launchPaymentFragment(vendor.id, amount, receiver)
                }
            }
        }
    }

}
