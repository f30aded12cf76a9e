/*
 * Passes each emitted blur flag to AddWalletPaymentFragment's payment-ways adapter, treating a
 * null emission as false.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

internal class AddWalletBlurCollector(private val fragment: AddWalletPaymentFragment) :
    FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        fragment.paymentWaysAdapter.setBlur(value ?: false)
    }
}
