/*
 * Reacts to a new card commission on a payment screen. A non-null value updates the price and
 * commission text only while the view model's current payment way is a card. Null restores the
 * default button text. In every case, the send button is enabled or disabled again from
 * isCommonDataCorrect.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.TransferToCardPaymentViewModel

/**
 * Applies card prices only while a card way is selected; null resets the button text. One
 * constructor per screen.
 */
internal class CardPriceObserver private constructor(
    private val onCommission: (Double?) -> Unit
) : Function1<Double?, Unit> {

    override fun invoke(it: Double?) = onCommission(it)

    constructor(
        model: PaymentViewModel,
        fragment: PaymentFragment
    ) : this({ it: Double? ->
        if(it != null){
            // When no payment way is selected, or the selected way is not a card, the value is
            // ignored here; WalletPriceObserver covers non-card ways.
            model.currentPaymentWay.value?.let { paymentWay ->
                if(paymentWay.isCard) {
                    fragment.setNewPriceUi(it)
                    fragment.setNewCommissionValueUi(it)
                }
            }
        }
        else fragment.setDefaultButtonText()
        // This runs after either branch, so the button state follows the latest data even when the
        // price itself was ignored.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    })

    constructor(
        model: TransferToCardPaymentViewModel,
        fragment: TransferToCardPaymentFragment
    ) : this({ commission: Double? ->
        if (commission != null) {
            model.currentPaymentWay.value?.let { paymentWay ->
                if (paymentWay.isCard) {
                    fragment.setNewPriceUi(commission)
                    fragment.setNewCommissionValueUi(commission)
                }
            }
        } else fragment.setDefaultButtonText()
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    })
}
