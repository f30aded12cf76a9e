package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

class CardPriceObserver(
    private val model: TransferToCardPaymentViewModel,
    private val fragment: TransferToCardPaymentFragment
) : (Double?) -> Unit {

    override fun invoke(commission: Double?) {
        if (commission != null) {
            model.currentPaymentWay.value?.let { paymentWay ->
                if (paymentWay.isCard) {
                    fragment.setNewPriceUi(commission)
                    fragment.setNewCommissionValueUi(commission)
                }
            }
        } else fragment.setDefaultButtonText()
        // The button is rechecked even when the commission is null.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
