/*
 * Signs a subscriber in and loads the whole cashback history through CashbackHistoryViewModel,
 * then narrows it to the last 30 days. It checks that the narrowed list is not empty, is shorter
 * than the whole history, and holds no day before the start.
 */
package ru.torronor.torronor.megafon.service

import java.time.LocalDate
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.cashback.presentation.history_graph.main.CashbackHistoryViewModel

/** Cashback over the backends' stand-in: the history, first whole, then of the chosen dates only. */
@RunWith(RobolectricTestRunner::class)
class CashbackTest {
    @Test
    fun theHistoryOfAChosenPeriodHoldsOnlyItsDays() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000604")
        val model = CashbackHistoryViewModel(app)
        // The whole history has to arrive first: it is the baseline that the filtered list is
        // compared against by size and by identity.
        val all = CabinetSession.await("the history", { model.historyCashbackResult.value })

        val from = LocalDate.now().minusDays(30)
        model.setChooseFilterDateRange(Pair(from.toString(), LocalDate.now().toString()))
        model.getHistory()
        // Waits for a different list object, because the LiveData still holds the whole history
        // until the filtered answer replaces it.
        val period = CabinetSession.await("the period", { model.historyCashbackResult.value }, { it !== all })
        assertTrue(period.isNotEmpty() && period.size < all.size)
        // Only the lower bound is checked: each entry's date is parsed as an ISO date and must not
        // fall before the range's start.
        assertTrue(period.all { !LocalDate.parse(it.date).isBefore(from) })
    }
}
