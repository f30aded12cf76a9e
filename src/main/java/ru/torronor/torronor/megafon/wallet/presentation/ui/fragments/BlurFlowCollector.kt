package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.utills.makeBlur

class BlurFlowCollector(
    private val fragment: TransferToCardPaymentFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(value: Boolean?) {
        // A null value means no blur, and both views are kept in the same state.
        fragment.paymentWaysAdapter.setBlur(value ?: false)
        fragment.confirmPaymentBinding?.paymentWay?.makeBlur(value ?: false)
    }

}
