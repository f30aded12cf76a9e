/*
 * Applies a new wallet commission to the price and commission views, but only while the selected
 * payment way is not a card. A null commission resets the button text.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentByQrViewModel

internal class PaymentByQrFragmentWalletCommissionHandler(
    private val viewModel: PaymentByQrViewModel,
    private val fragment: PaymentByQrFragment
) : (Double?) -> Unit {

    override fun invoke(commission: Double?) {
        if (commission != null) {
            val paymentWay = viewModel.currentPaymentWay.value
            if (paymentWay != null && !paymentWay.isCard) {
                fragment.setNewPriceUi(commission)
                fragment.setNewCommissionValueUi(commission)
            }
        } else {
            fragment.setDefaultButtonText()
        }
        // The send button is rechecked even when a card way is selected or no way is chosen.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
