/*
 * Applies a nullable blur flag from a Flow to the fragment's payment-way list and, when the
 * confirm-payment binding exists, to its payment-way view; null counts as not blurred.
 */
package ru.torronor.torronor.megafon.service.air_tickets.fragment

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

private class BlurStateCollector(private val fragment: PaymentAirTicketFragment) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        fragment.confirmPaymentBinding?.paymentWay?.let {
            makeBlur(
                fragment.confirmPaymentBinding?.paymentWay!!,
                value ?: false
            )
        }
    }
}
