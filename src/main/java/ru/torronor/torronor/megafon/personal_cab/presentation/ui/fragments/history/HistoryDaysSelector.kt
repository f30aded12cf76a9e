/*
 * Copies one part of the loaded history response into the matching day-list value: "wallet" fills
 * historyDaysWallet and "balance" fills historyDaysSim. Any other source, null included, changes
 * nothing, and with no response loaded the target becomes null.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.history.HistoryViewModel

internal class HistoryDaysSelector(
    private val viewModel: HistoryViewModel
) : (String?) -> Unit {
    override fun invoke(source: String?) {
        when (source) {
            "wallet" -> {
                viewModel.historyDaysWallet.value = viewModel.historyResponse.value?.wallet
            }

            "balance" -> {
                viewModel.historyDaysSim.value = viewModel.historyResponse.value?.balance
            }
        }
    }
}
