/*
 * Asks for a film's release reminder through EchiptaViewModel and reloads the event to see it
 * recorded. The reminder is requested for the same event id that the detail was loaded for.
 */
package ru.torronor.torronor.megafon.service

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel

/** Event tickets over the backends' stand-in: a release reminder asked for is kept. */
@RunWith(RobolectricTestRunner::class)
class EchiptaTest {
    @Test
    fun aReleaseReminderAskedForShowsOnTheEvent() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000608")
        val model = EchiptaViewModel(app)
        model.selectedEventId = "102"
        model.getEventDetail()
        val event = CabinetSession.await("the event", { model.eventDetailResponse.value })
        // A missing hasReminder counts as no reminder, because only true passes the comparison.
        assertEquals(false, event.hasReminder == true)

        model.movieReleaseReminder(102, event.title!!)
        CabinetSession.await("the reminder", { model.movieReleaseReminderResponse.value })
        // Clearing the detail makes the next await wait for the reloaded answer, not return the
        // old one.
        model.eventDetailResponse.value = null
        model.getEventDetail()
        assertEquals(true, CabinetSession.await("the event again", { model.eventDetailResponse.value }).hasReminder)
    }
}
