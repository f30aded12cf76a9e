/*
 * Forwards each emitted blur flag to the payment list adapter and to the confirmation view. A null
 * flag is treated as false.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

class PaymentByQrBlurCollector(private val fragment: HistoryPaymentByQrFragment) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        // Skipped while the confirmation binding is null.
        fragment.confirmPaymentBinding?.paymentWay?.let {
            makeBlur(
                it, value ?: false
            )
        }
    }

}
