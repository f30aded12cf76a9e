/*
 * A flow collector that passes each emitted flag to the payment-ways adapter's blur setting,
 * sending null as false.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import kotlinx.coroutines.flow.FlowCollector

class PaymentWaysBlurCollector(
    private val fragment: OutgoingTransferFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
