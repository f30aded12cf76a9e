/*
 * Applies a nullable blur flag to both the payment-ways adapter and the confirm sheet's
 * payment-way view, treating null as false; the view update is skipped while confirmPaymentBinding
 * is null.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.payment

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

private class PaymentBlurCollector(
    private val fragment: SalomatPaymentFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.blur = value ?: false
        fragment.confirmPaymentBinding?.paymentWay?.makeBlur(value ?: false)
    }
}
