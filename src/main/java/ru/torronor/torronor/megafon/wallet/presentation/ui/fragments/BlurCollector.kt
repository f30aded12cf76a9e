/*
 * Passes each Boolean? from the flow to the payment-ways adapter of HomePaymentByQrFragment as its
 * blur flag, with null counted as false.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

class BlurCollector(private val fragment: HomePaymentByQrFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
