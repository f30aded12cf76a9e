/*
 * Forwards each emitted blur flag to the fragment's payment-ways adapter, and treats a null flag
 * as no blur.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

import kotlinx.coroutines.flow.FlowCollector

internal class BlurCollector(
    private val fragment: IncomingTransferFragment,
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
