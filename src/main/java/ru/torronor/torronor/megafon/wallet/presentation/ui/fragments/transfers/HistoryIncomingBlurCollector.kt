/*
 * Applies each emitted blur flag to the incoming-transfer fragment's payment-way adapter.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments.transfers

import kotlinx.coroutines.flow.FlowCollector

class HistoryIncomingBlurCollector(
    private val fragment: HistoryIncomingTransferFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // A null emission counts as false and clears the blur.
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
