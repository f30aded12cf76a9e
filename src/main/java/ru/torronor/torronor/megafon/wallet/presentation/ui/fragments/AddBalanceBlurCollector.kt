/*
 * Applies each emitted blur flag to AddBalancePaymentFragment: always to its payment-ways adapter,
 * and to the confirm-payment paymentWay view only while confirmPaymentBinding is set. A null
 * emission counts as false.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

internal class AddBalanceBlurCollector(private val fragment: AddBalancePaymentFragment) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        fragment.confirmPaymentBinding?.paymentWay?.let { makeBlur(it, value ?: false) }
    }
}
