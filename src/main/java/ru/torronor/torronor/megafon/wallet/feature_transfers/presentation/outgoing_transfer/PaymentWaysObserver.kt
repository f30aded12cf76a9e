/*
 * Feeds the view model's payment-ways flow into a collector that updates the fragment; the call
 * suspends while collection runs.
 */
package ru.torronor.torronor.megafon.wallet.feature_transfers.presentation.outgoing_transfer

internal class PaymentWaysObserver(
    private val model: OutgoingTransferViewModel,
    private val fragment: OutgoingTransferFragment,
) {

    suspend fun observePaymentWays() {
        model.paymentWays.collect(
            PaymentWaysCollector(fragment, model)
        )
    }
}
