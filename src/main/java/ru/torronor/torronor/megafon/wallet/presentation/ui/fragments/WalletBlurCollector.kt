/*
 * Blurs or unblurs the wallet and cashback values on each emitted flag, and treats null as false.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.flow.FlowCollector

import ru.torronor.torronor.megafon.utills.makeBlur

internal class WalletBlurCollector(
    private val fragment: WalletFragment
) : FlowCollector<Boolean?> {

    override suspend fun emit(isBlur: Boolean?) {
        // Nothing changes while walletMainData has no value, and each value view is touched only
        // when its balance is present.
        fragment.walletViewModel.walletMainData.value?.apply {
            if (walletBalance != null) {
                fragment._binding?.walletValue?.let {
                    it.makeBlur(isBlur ?: false)
                }
            }
            if (cashbackBalance != null) {
                fragment._binding?.cashbackValue?.let {
                    it.makeBlur(isBlur ?: false)
                }
            }
        }
    }

}
