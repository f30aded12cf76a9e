/*
 * Applies a blur flag to both the payment-ways list and the confirm sheet's payment-way view,
 * treating a null flag as false for both.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

internal class MobilePaymentBlurCollector(private val fragment: MobilePaymentFragment) : FlowCollector<Boolean?> {

    override suspend fun emit(enable: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(isBlur = enable ?: false)
        enable?.let {
            fragment.confirmPaymentBinding?.paymentWay?.makeBlur(it)

        } ?: run {
            fragment.confirmPaymentBinding?.paymentWay?.makeBlur(false)
        }
    }
}
