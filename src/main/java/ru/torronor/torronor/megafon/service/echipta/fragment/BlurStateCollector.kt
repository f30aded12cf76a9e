/*
 * Applies each emitted blur flag to the payment ways list and to the confirmation view's payment
 * way, treating null as no blur.
 */
package ru.torronor.torronor.megafon.service.echipta.fragment

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

/**
 * Observes blur state and sets it to a respective views
 */
internal class BlurStateCollector(
    private val fragment: PaymentEchiptatFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        // Skipped while the confirmation binding is null.
        fragment.confirmPaymentBinding?.paymentWay?.let {
            it.makeBlur(value ?: false)
        }
    }
}
