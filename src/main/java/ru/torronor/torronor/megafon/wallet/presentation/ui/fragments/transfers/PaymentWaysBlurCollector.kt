/*
 * Forwards each emitted flag to the incoming transfer fragment's payment ways adapter as that
 * adapter's blur state.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import kotlinx.coroutines.flow.FlowCollector

class PaymentWaysBlurCollector(private val fragment: IncomingTransferFragment) : FlowCollector<Boolean?> {
    // A missing value counts as no blur
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
