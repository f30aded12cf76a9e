/*
 * Copies the commissions from each pre-check response into a screen's view model, then updates the
 * fragment. Each secondary constructor captures its view model and fragment in the lambda that
 * invoke forwards to.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import android.view.View
import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.NgnPaymentViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletReplenishingViewModel

/**
 * Stores the commissions of a pre-check response in a payment screen's view model, one
 * constructor per screen.
 */
internal class PreCheckObserver private constructor(
        private val onPreCheck: (PreCheckResponse?) -> Unit
) : Function1<PreCheckResponse?, Unit> {

    override fun invoke(preCheckResponse: PreCheckResponse?) = onPreCheck(preCheckResponse)

    constructor(
            viewModel: NgnPaymentViewModel,
            fragment: NgnPaymentFragment
    ) : this({ preCheckResponse: PreCheckResponse? ->
        viewModel.commissionWallet.value = preCheckResponse?.commission?.wallet
        viewModel.commissionCard.value = preCheckResponse?.commission?.card
        fragment.binding.commissionValue.visibility = View.VISIBLE
        fragment.handleAdditionalInfo(preCheckResponse)
    })

    constructor(model: WalletReplenishingViewModel,
                fragment: WalletReplenishingFragment
    ) : this({ preCheckResponse: PreCheckResponse? ->
        model.commissionWallet.value = preCheckResponse?.commission?.wallet
        model.commissionCard.value = preCheckResponse?.commission?.card
        model.commissionSim.value = preCheckResponse?.commission?.sim
        // The amount limit is recomputed only for a non-null response, after the three commissions
        // are stored.
        preCheckResponse?.let { fragment.paymentAmountWithLimit() }
    })
}
