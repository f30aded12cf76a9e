/*
 * Collects a nullable Boolean flow into the payment ways adapter's blur flag, treating null as
 * false.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class PaymentByQrFragmentBlurCollector(
    private val fragment: PaymentByQrFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
