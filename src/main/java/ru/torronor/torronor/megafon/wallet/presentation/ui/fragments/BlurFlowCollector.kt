package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.utills.makeBlur

/**
 * Applies blur to a payment screen's payment ways. A null value counts as no blur. One
 * constructor per screen.
 */
class BlurFlowCollector private constructor(
    private val onValue: (Boolean?) -> Unit
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) = onValue(value)

    constructor(
        fragment: TransferToCardPaymentFragment
    ) : this({ value: Boolean? ->
        // A null value means no blur, and both views are kept in the same state.
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        fragment.confirmPaymentBinding?.paymentWay?.makeBlur(value ?: false)
    })

    internal constructor(fragment: WalletReplenishingFragment) : this({ value: Boolean? ->
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    })
}
