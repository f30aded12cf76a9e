/*
 * Collects a nullable flag from a flow and applies it as blur to the daily history adapter, the
 * current-period currency view and both category adapters. Null counts as false, so it clears the
 * blur.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.history

import kotlinx.coroutines.flow.FlowCollector
import ru.torronor.torronor.megafon.utills.makeBlur

internal class HistoryBlurCollector(
    private val fragment: HistoryFragment
) : FlowCollector<Boolean?> {
    override suspend fun emit(isHidden: Boolean?) {
        fragment.historyDaysAdapter.setBlur(isHidden == true)
        fragment.binding.currentPeriodCurrency.makeBlur(isHidden == true)
        fragment.historyCategoryAdapter.setBlur(isHidden == true)
        fragment.otherHistoryCategoryAdapter.setBlur(isHidden == true)
    }
}
