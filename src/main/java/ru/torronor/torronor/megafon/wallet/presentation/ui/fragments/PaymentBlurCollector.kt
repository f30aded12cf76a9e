/*
 * Applies each emitted blur flag to the payment ways list and the confirm sheet's payment way
 * view; a null flag counts as false and clears the blur.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

internal class PaymentBlurCollector(
    private val fragment: NgnPaymentFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(blurCleverPayFab: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(blurCleverPayFab ?: false)
        fragment.confirmPaymentBinding?.paymentWay?.makeBlur(blurCleverPayFab ?: false)
    }
}
