/*
 * Forwards each blur flag from a flow to the payment ways adapter, treating null as no blur.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.payment

import kotlinx.coroutines.flow.FlowCollector

internal class PaykarPaymentBlurCollector<T>(
    private val fragment: PaykarPaymentFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
