package ru.torronor.torronor.megafon.service

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.echipta.model.TicketsForPayment
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** Event tickets over the backends' stand-in: a ticket bought for a concert's session is among my tickets; a release reminder asked for is kept. */
@RunWith(RobolectricTestRunner::class)
class EchiptaTest {
    @Test
    fun aTicketPaidForASessionIsAmongMyTickets() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000603")
        val model = EchiptaViewModel(app)
        model.selectedEventId = "102"
        model.getEventDetail()
        val event = CabinetSession.await("the event", { model.eventDetailResponse.value })
        model.selectedSessionId = event.sessionDates.first().locations.first().sessions.first().sessionId!!
        model.getTicketsEchipta()
        val ticket = CabinetSession.await("the ticket types", { model.ticketsEchiptaResponse.value }).tickets.first()

        model.listTicketsForPayment.add(TicketsForPayment(ticket.ticketId, null))
        model.paymentAmount.value = ticket.price!! / 100.0
        model.currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
        model.paymentEcipta()
        assertEquals(1, CabinetSession.await("the payment", { model.paymentEchiptaResponse.value }).result)

        model.getOrdersEchipta()
        val order = CabinetSession.await("my tickets", { model.ordersEchiptaResponse.value }).single()
        assertEquals(model.selectedSessionId, order.sessionId)
        assertEquals(event.title, order.title)
    }

    @Test
    fun aReleaseReminderAskedForShowsOnTheEvent() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000608")
        val model = EchiptaViewModel(app)
        model.selectedEventId = "102"
        model.getEventDetail()
        val event = CabinetSession.await("the event", { model.eventDetailResponse.value })
        assertEquals(false, event.hasReminder == true)

        model.movieReleaseReminder(102, event.title!!)
        CabinetSession.await("the reminder", { model.movieReleaseReminderResponse.value })
        model.eventDetailResponse.value = null
        model.getEventDetail()
        assertEquals(true, CabinetSession.await("the event again", { model.eventDetailResponse.value }).hasReminder)
    }
}
