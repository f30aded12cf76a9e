/*
 * Stores the wallet and card commissions from each pre-check response into the view model, where
 * the amount observer reads them. It shows the commission field and passes the response on to
 * handleAdditionalInfo.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MobilePaymentViewModel

internal class MobilePaymentPreCheckObserver(
    private val viewModel: MobilePaymentViewModel,
    private val fragment: MobilePaymentFragment
) : Observer<PreCheckResponse?> {

    override fun onChanged(preCheckResponse: PreCheckResponse?) {

        // A null response or commission sets both values to null.
        viewModel.commissionWallet.value = preCheckResponse?.commission?.wallet
        viewModel.commissionCard.value = preCheckResponse?.commission?.card
        fragment.binding.commissionValue.isVisible = true

        fragment.handleAdditionalInfo(preCheckResponse)
    }
}
