/*
 * Starts collecting the view model's club card results in the given scope and hands each one to a
 * new PaykarClubCardResultCollector; collection stops when that scope is cancelled.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

internal class PaykarClubCardResultLauncher(
    private val walletViewModel: WalletViewModel,
    private val fragment: WalletFragment
) {

    operator fun invoke(lifecycleScope: CoroutineScope) {
        walletViewModel.paykarClubCardResult
            .onEach(PaykarClubCardResultCollector(walletViewModel, fragment))
            .launchIn(lifecycleScope)
    }
}
