package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import ru.torronor.torronor.megafon.wallet.data.models.remote.payment.PreCheckResponse
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletReplenishingViewModel

/**
 * Stores all three commission variants from one pre-check response.
 */
private class PreCheckObserver(private val model: WalletReplenishingViewModel,
                               private val fragment: WalletReplenishingFragment
) : (PreCheckResponse?) -> Unit {
    override fun invoke(preCheckResponse: PreCheckResponse?) {
        // A null response sets every commission to null.
        model.commissionWallet.value = preCheckResponse?.commission?.wallet
        model.commissionCard.value = preCheckResponse?.commission?.card
        model.commissionSim.value = preCheckResponse?.commission?.sim
        // The amount is recomputed only when there is a response.
        preCheckResponse?.let { fragment.paymentAmountWithLimit() }
    }
}
