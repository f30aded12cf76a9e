package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies blur to the payment ways list. A null value counts as no blur.
 */
private class BlurFlowCollector(private val fragment: WalletReplenishingFragment) :
    FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) =
        fragment.paymentWaysAdapter.setBlur(value ?: false)
}
