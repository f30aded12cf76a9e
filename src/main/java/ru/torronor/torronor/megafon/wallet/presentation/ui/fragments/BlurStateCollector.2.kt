package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.utills.makeBlur

internal class BlurStateCollector(
    private val fragment: TransferByPhoneNumberFragment
) : FlowCollector<Boolean?>
{
    /**
     * A null state counts as false, which unblurs both the list and the confirmation view.
     */
    override suspend fun emit(blurState: Boolean?)
    {
        fragment.paymentWaysAdapter.setBlur(blurState ?: false)
        fragment.confirmPaymentBinding?.paymentWay?.makeBlur(isVisible = blurState ?: false)
    }
}
