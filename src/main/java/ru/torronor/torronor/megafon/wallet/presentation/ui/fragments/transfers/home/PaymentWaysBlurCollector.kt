/*
 * Forwards each emitted flag to the incoming-transfer fragment's payment-ways adapter as its blur
 * state, treating null as no blur.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers.home

import kotlinx.coroutines.flow.FlowCollector

class PaymentWaysBlurCollector(
    private val fragment: HomeIncomingTransferFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
