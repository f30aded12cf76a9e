/*
 * Renders each WalletRoot the wallet screen receives. It turns the UI on or off depending on
 * whether local vendors are loaded, fills in the balances, the identification state and the card
 * and favourites lists, and then runs any payment operation left selected in the home view model.
 * A null root only turns the UI off. Each selected operation is cleared, along with its receiver
 * and amount fields, when it is handled, so the next root does not start it again.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.view.View

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.presentation.enums.home.PaymentOperation
import ru.torronor.torronor.megafon.wallet.data.models.remote.main.WalletRoot
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

internal class WalletRootObserver(
    private val walletViewModel: WalletViewModel,
    private val fragment: WalletFragment
) : (WalletRoot?) -> Unit {

    override fun invoke(it: WalletRoot?) {
        val localVendorValue = walletViewModel.localVendors.value
        if (it != null) {
            // The root is still rendered when vendors are missing; only the error texts and the
            // disabled UI mark that case.
            if (localVendorValue.isNullOrEmpty()) {
                fragment.binding.errorMessage.text =
                    fragment.getString(R.string.error_occured)
                fragment.binding.updateTitle.text =
                    fragment.getString(R.string.update_screen)
                fragment.enableUI(false)
            } else fragment.enableUI(true)

            fragment.binding.apply {
                paykarCardContainer.visibility = if (it.hasPaykarClubcard) View.VISIBLE else View.GONE
                // A null balance leaves the previous value and unit text in place.
                if (it.walletBalance != null) {
                    walletValue.text = it.walletBalance
                    // The unit is fixed to TJS whatever the balance.
                    walletUnit.text = "TJS"
                }
                if (it.cashbackBalance != null) {
                    cashbackValue.text = it.cashbackBalance.toString()
                    cashbackUnit.text = "TJS"
                }
                // identificationState gets the whole root; the status row and icon show only while
                // identificationText is non-null.
                if (it.identificationText != null) {
                    fragment.identificationState(it)
                    fragment.binding.linearIdentificationStatus.visibility = View.VISIBLE
                    fragment.binding.iconIdentifiedStatus.visibility = View.VISIBLE

                } else {
                    linearIdentificationStatus.visibility = View.GONE
                    iconIdentifiedStatus.visibility = View.GONE
                }
                // An empty or absent (null from Gson) favourites list is never submitted, so the
                // adapter keeps its previous list.
                if (!it.favoritePayments.isNullOrEmpty()) {
                    fragment.favoriteAndAutoPaymentsAdapter.submitList(
                        it.favoritePayments
                    )
                }
                // Unlike the favourites list, an empty cards list is submitted and clears the
                // adapter; only null keeps the old list.
                if (it.cards != null) {
                    fragment.walletCardsAdapter.submitList(it.cards)
                }
            }

            when (fragment.homeViewModel.selectedPaymentOperation) {
                PaymentOperation.ADD_WALLET -> {
                    fragment.homeViewModel.selectedPaymentOperation = null
                    fragment.launchAddWallet()
                }
                PaymentOperation.TRANSFERS -> {
                    fragment.homeViewModel.selectedPaymentOperation = null
                    // A stored transferVendorId opens the transfer for that vendor and receiver,
                    // and then both are cleared; without one, the general transfers screen opens.
                    if (fragment.walletViewModel.transferVendorId != null) {
                        fragment.launchFavToTransfersFragment(
                            fragment.walletViewModel.transferVendorId!!,
                            fragment.walletViewModel.transferReceiver
                        )
                        fragment.walletViewModel.transferVendorId = null
                        fragment.walletViewModel.transferReceiver = null
                    } else {
                        fragment.launchTransfersFragment()
                    }
                }
                PaymentOperation.TRANSFER_BY_PHONE -> {
                    fragment.homeViewModel.selectedPaymentOperation = null
                    fragment.launchTransferByPhoneNumberFragment(
                        fragment.homeViewModel.eventReceiver,
                        fragment.homeViewModel.eventAmount
                    )
                    // Receiver and amount are cleared only after the launch call has read them.
                    fragment.homeViewModel.eventReceiver = null
                    fragment.homeViewModel.eventAmount = null
                }
                else -> {}
            }
        } else fragment.enableUI(false)
    }

}
