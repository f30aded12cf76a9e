/*
 * Handles a pre-check response by storing its wallet and card commissions in the view model. For
 * the qr_humo QR type, read from the fragment arguments, it also shows the merchant name. A null
 * response clears both commissions.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentByQrViewModel

internal class PaymentByQrFragmentPreCheckHandler(
    private val viewModel: PaymentByQrViewModel,
    private val fragment: PaymentByQrFragment
) : (PreCheckResponse?) -> Unit {

    override fun invoke(info: PreCheckResponse?) {
        if (info != null) {
            // Assigning value, unlike postValue, must happen on the main thread. A missing
            // commission block leaves both fields null.
            viewModel.commissionWallet.value = info.commission?.wallet
            viewModel.commissionCard.value = info.commission?.card
            // requireArguments throws if the fragment was created without an arguments bundle.
            val args = PaymentByQrFragmentArgs.fromBundle(fragment.requireArguments())
            when (args.qrType) {
                "qr_humo" -> {
                    fragment.confirmPaymentBinding?.vendorName?.text = info.merchantName
                }
                "qr_current" -> {
                    args.decodedQr
                }
            }
        } else {
            viewModel.commissionWallet.value = null
            viewModel.commissionCard.value = null
        }
    }
}
