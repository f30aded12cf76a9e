/*
 * Passes each pre-check result to a new result handler via collectLatest, so a newer result
 * cancels the handling of an older one that is still suspended.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import kotlinx.coroutines.flow.collectLatest

internal class PreCheckObserver(
    private val model: OutgoingTransferViewModel,
    private val fragment: OutgoingTransferFragment,
) {

    suspend fun observePreCheck() {
        model.preCheckResult.collectLatest(
            PreCheckResultHandler(fragment)::handle
        )
    }
}
