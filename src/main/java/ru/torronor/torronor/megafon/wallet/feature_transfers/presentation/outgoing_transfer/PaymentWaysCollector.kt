package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

internal class PaymentWaysCollector(
    private val fragment: OutgoingTransferFragment,
    private val model: OutgoingTransferViewModel,
) : FlowCollector<List<PaymentWay>> {

    /**
     * Called once per emission; an empty list hides the payment-way block, and the send button is
     * re-checked in both cases.
     */
    override suspend fun emit(value: List<PaymentWay>) {
        if (value.isNotEmpty()) {
            // payment ways of type 5 are left out of the list
            fragment.paymentWaysAdapter.list = value.filter { it.paymentType != 5 }
            // A choice the user already made is kept; a default is set only while nothing is
            // selected, and it comes from the list after filtering.
            if (model.currentPaymentWay.value == null)
                model.currentPaymentWay.value = value.firstOrNull { it.paymentType != 5 }
            fragment.showPaymentWayUi(true)
        } else fragment.showPaymentWayUi(false)
        // Runs on every emission, so the send button follows the latest list, even when it is
        // empty.
        fragment.enableSendButton(fragment.isCommonDataCorrect())
    }
}
