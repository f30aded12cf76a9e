/*
 * Applies each emitted blur flag to the fragment's payment-way list and to the payment-way view of
 * its confirm binding.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

class RepeatPaymentBlurCollector(
    private val fragment: RepeatPaymentFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        val blur = value ?: false
        fragment.paymentWaysAdapter.setBlur(blur)
        // This step is skipped while the confirm binding or its view is absent.
        fragment.confirmPaymentBinding?.paymentWay?.let { makeBlur(it, blur) }
    }
}
