/*
 * Stores the wallet and card commissions from a pre-check response in the view model, shows the
 * commission label, then passes the response to handleAdditionalInfo.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.view.View

import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.PaymentViewModel

internal class PreCheckResponseObserver(
    private val model: PaymentViewModel,
    private val fragment: PaymentFragment
) : Function1<PreCheckResponse?, Unit> {
    override fun invoke(it: PreCheckResponse?) {
        // A null response or commission sets both values to null, yet the label is still shown and
        // handleAdditionalInfo still runs.
        model.commissionWallet.value = it?.commission?.wallet
        model.commissionCard.value = it?.commission?.card
        fragment.binding.commissionValue.visibility = View.VISIBLE

        fragment.handleAdditionalInfo(it)
    }
}
