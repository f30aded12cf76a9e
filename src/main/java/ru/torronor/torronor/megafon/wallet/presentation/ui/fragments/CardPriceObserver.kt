package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

/**
 * Applies card prices only while a card way is selected; null resets the button text.
 */
internal class CardPriceObserver(
    private val model: PaymentViewModel,
    private val fragment: PaymentFragment
) : Function1<Double?, Unit> {
    override fun invoke(it: Double?) {
        if(it != null){
            model.currentPaymentWay.value?.let { paymentWay ->
                if(paymentWay.isCard) {
                    fragment.setNewPriceUi(it)
                    fragment.setNewCommissionValueUi(it)
                }
            }
        }
        else fragment.setDefaultButtonText()
        // Re-checked on every emission, null included.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
