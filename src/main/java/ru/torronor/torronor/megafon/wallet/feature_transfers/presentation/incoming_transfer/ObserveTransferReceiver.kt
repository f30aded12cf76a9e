/*
 * Hands each emitted receiver type to a TransferReceiverCollector, which swaps the input fields.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.incoming_transfer

internal suspend fun IncomingTransferFragment.observeTransferReceiver() {
    transferViewModel.transferReceiver.collect(
        TransferReceiverCollector(this)
    )
}
