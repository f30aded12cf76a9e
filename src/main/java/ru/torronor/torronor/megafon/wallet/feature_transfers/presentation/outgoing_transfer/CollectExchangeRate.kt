/*
 * Feeds each exchange-rate result to a new handler; collectLatest cancels an unfinished one when a
 * newer result arrives.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

import kotlinx.coroutines.flow.collectLatest

suspend fun collectExchangeRate(model: OutgoingTransferViewModel, fragment: OutgoingTransferFragment) =
    model.exchangeRateResult.collectLatest { ExchangeRateHandler(fragment).handle(it) }
