/*
 * Counterpart of CardPriceObserver for wallet prices. A non-null value updates the price and
 * commission text only while a non-card payment way is selected, null resets the button text, and
 * the send button is always re-evaluated.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class WalletPriceObserver(
    private val model: PaymentViewModel,
    private val fragment: PaymentFragment
) : Function1<Double?, Unit> {
    override fun invoke(it: Double?) {
        if(it != null) {
            model.currentPaymentWay.value?.let { paymentWay ->
                if(!paymentWay.isCard) {
                    fragment.setNewPriceUi(it)
                    fragment.setNewCommissionValueUi(it)
                }
            }
        }
        else fragment.setDefaultButtonText()
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
