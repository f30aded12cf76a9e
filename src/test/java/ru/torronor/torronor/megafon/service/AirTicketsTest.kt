package ru.torronor.torronor.megafon.service

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel

/** Air tickets over the backends' stand-in: a flight found by the search is booked for its passenger. */
@RunWith(RobolectricTestRunner::class)
class AirTicketsTest {
    @Test
    fun aFoundFlightIsBookedAndTheSamePassengerNotTwice() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000601")
        val model = AirTicketViewModel(app).apply {
            ticketFrom.value = "DYU"
            ticketTo.value = "MOW"
            ticketDate.value = LocalDate.now().plusDays(3).toString()
            searchAirTicket()
        }
        val found = CabinetSession.await("the flights", { model.searchAirTicketResponse.value })
        val flight = found.flights.first()
        model.sessionId.value = found.session
        model.recId.value = flight.recId
        model.payerPhone.value = "+992900000601"
        model.payerEmail.value = "payer@mail.example"
        model.listPasseger.value = arrayListOf(
            BookPassengersAd(index = 0, name = "Anvar", surname = "Karimov", citizenship = "TJ", gender = "M", type = "ADT",
                documentType = "P", documentNumber = "400123456", dateOfBirth = "1990-05-01", expirationDate = "2030-01-01")
        )
        model.bookAirTicket()
        val booked = CabinetSession.await("the booking", { model.bookAirTicketResponse.value })
        assertEquals(flight.totalPrice, booked.totalPrice)

        model.bookAirTicket()
        assertEquals(booked.orderId, CabinetSession.await("the 409", { model.bookAirTicket409.value }).orderId)
    }
}
