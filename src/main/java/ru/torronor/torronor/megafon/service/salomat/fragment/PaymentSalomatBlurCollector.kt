/*
 * Applies a nullable Boolean blur flag, with null meaning off, to the fragment's payment-ways
 * adapter and, when the confirm-payment view exists, to its paymentWay view.
 */
package ru.torronor.torronor.megafon.service.salomat.fragment

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

class PaymentSalomatBlurCollector(
    private val fragment: PaymentSalomatFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        fragment.confirmPaymentBinding?.let {
            makeBlur(it.paymentWay, value ?: false)
        }
    }
}
