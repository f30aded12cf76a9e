/*
 * Feeds each emitted blur flag into the action for the screen whose constructor was used; a null
 * flag counts as false, so the payment ways are then shown unblurred.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.utills.makeBlur

/**
 * Blurs a payment screen's payment ways while the balance is hidden, one constructor per screen.
 */
internal class BlurStateCollector private constructor(
    private val onBlurState: (Boolean?) -> Unit
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) = onBlurState(value)

    constructor(fragment: PaymentFragment) : this({ value: Boolean? ->
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    })

    constructor(
        fragment: TransferByPhoneNumberFragment
    ) : this({ blurState: Boolean? ->
        fragment.paymentWaysAdapter.setBlur(blurState ?: false)
        // The confirmation sheet's payment way is blurred as well, but only while that binding and
        // its view exist; otherwise this call is skipped.
        fragment.confirmPaymentBinding?.paymentWay?.makeBlur(isVisible = blurState ?: false)
    })
}
