package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class BlurStateCollector<T>(private val fragment: PaymentFragment) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // A null state is treated as not blurred.
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
