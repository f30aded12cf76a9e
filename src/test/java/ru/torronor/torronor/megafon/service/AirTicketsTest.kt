package ru.torronor.torronor.megafon.service

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import backend.standin.BackendServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.AirTicketOrderListResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookAirTicketResponse
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.BookPassengersAd
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.PaymentAirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.SearchCountryAirTicketViewModel
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** Air tickets over the backends' stand-in: a city typed is found in the airports' list and kept in the history; a flight found by the search is booked for its passenger, then paid on its order's page (its PDF ticket opened from there), or cancelled among my orders and found there by the filter. */
@RunWith(RobolectricTestRunner::class)
class AirTicketsTest {

    // The app's HTTP clients keep the base URL they are built with: the stand-in runs first.
    @Before
    fun backend() {
        BackendServer.start()
    }

    /** Signs [phone] in (unless [signIn] is false: signed in already), finds a flight in [days] days and books it for one passenger. */
    private fun book(phone: String, signIn: Boolean = true, days: Long = 3): Pair<AirTicketViewModel, BookAirTicketResponse> {
        val app = RuntimeEnvironment.getApplication() as App
        // With signIn false the account's earlier session is kept, which lets a test book twice
        // under one phone or sign in through WalletSession first.
        if (signIn) CabinetSession.signIn(app, phone)
        val model = AirTicketViewModel(app).apply {
            // The route and a date are set before searchAirTicket is called; for example, days = 3
            // gives today plus three days, written by LocalDate.toString as yyyy-MM-dd.
            ticketFrom.value = "DYU"
            ticketTo.value = "MOW"
            ticketDate.value = LocalDate.now().plusDays(days).toString()
            searchAirTicket()
        }
        // Waits for the search result; the first flight is taken, so the search must return at
        // least one or first() throws.
        val found = CabinetSession.await("the flights", { model.searchAirTicketResponse.value })
        val flight = found.flights.first()
        // The search's session and the chosen flight's recId tie the booking to this search;
        // bookAirTicket is called only after they, the payer and the passenger list are all set.
        model.sessionId.value = found.session
        model.recId.value = flight.recId
        model.payerPhone.value = phone
        model.payerEmail.value = "payer@mail.example"
        model.listPasseger.value = arrayListOf(
            BookPassengersAd(index = 0, name = "Anvar", surname = "Karimov", citizenship = "TJ", gender = "M", type = "ADT",
                documentType = "P", documentNumber = "400123456", dateOfBirth = "1990-05-01", expirationDate = "2030-01-01")
        )
        model.bookAirTicket()
        val booked = CabinetSession.await("the booking", { model.bookAirTicketResponse.value })
        // The booking must keep the price the search quoted for the same flight.
        assertEquals(flight.totalPrice, booked.totalPrice)
        // The model is returned with the booking because its sessionId is needed later to pay and
        // its LiveData to list orders.
        return model to booked
    }

    /**
     * Reloads my orders through the given model and returns the order with orderId; single throws
     * if none or more than one match.
     */
    private fun order(model: AirTicketViewModel, orderId: String?): AirTicketOrderListResponse {
        // Cleared first, so the wait below sees the reloaded list and not a list fetched earlier.
        model.orderListAirTicketResponse.value = null
        model.orderListAirTicket()
        return CabinetSession.await("my orders", { model.orderListAirTicketResponse.value }).single { it.orderId == orderId }
    }

    /**
     * Pays a booking in a fresh payment model and returns the payment response once it arrives.
     */
    private fun pay(booked: BookAirTicketResponse, sessionId: String) = PaymentAirTicketViewModel(RuntimeEnvironment.getApplication()).run {
        // totalPrice is in hundredths and the amount in whole units, so 50000 becomes 500.0;
        // totalPrice and orderId must both be non-null or !! throws.
        paymentAmount.value = booked.totalPrice!! / 100.0
        currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
        paymentAirTicket(sessionId, booked.orderId!!)
        CabinetSession.await("the payment", { paymentAirTicketResponse.value })
    }

    @Test
    fun aFoundFlightIsBookedAndTheSamePassengerNotTwice() {
        val (model, booked) = book("+992900000601")
        // Booking the same search again with the same passenger is expected to answer through the
        // 409 LiveData, carrying the first booking's orderId rather than creating a new order.
        model.bookAirTicket()
        assertEquals(booked.orderId, CabinetSession.await("the 409", { model.bookAirTicket409.value }).orderId)
    }

    @Test
    fun aBookingPaidFromTheWalletIsIssued() {
        val app = RuntimeEnvironment.getApplication()
        // Signed in through WalletSession so the wallet has its payment ways; book is therefore
        // told to skip its own sign-in.
        WalletSession.signInWithPaymentWays(app, "+992900000605")
        val (model, booked) = book("+992900000605", signIn = false)
        // A fresh booking is listed as inProgress until it is paid.
        assertEquals("inProgress", order(model, booked.orderId).orderStatus)

        // paid on the order's page
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, null)
        val screen = shown.first
        screen.step("click:order_list")
        shown.at(R.id.airTicketOrderListFragment)
        // The list loads asynchronously, so its first row is awaited before it is clicked.
        screen.await("the order") { screen.find("rv_order_tickets[0]") != null }
        screen.step("click:rv_order_tickets[0]")
        shown.at(R.id.airTicketAboutOrderFragment)
        screen.step("click:button_pay")
        shown.at(R.id.paymentAirTicketFragment)
        // a new wallet's 500 TJS pays for the cheapest flight
        WalletSession.pay((screen.shown as AppCompatActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!.requireView())
        assertEquals("success", order(model, booked.orderId).orderStatus)

        // the order's page downloads its PDF ticket (to the phone's storage) and opens it in a PDF viewer
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED)
        // Back from payment lands on the service's first screen, so the order list is opened again
        // from there.
        screen.step("back")
        shown.at(R.id.airTicketFragment)
        screen.step("click:order_list")
        shown.at(R.id.airTicketOrderListFragment)
        screen.await("the order") { screen.find("rv_order_tickets[0]") != null }
        screen.step("click:rv_order_tickets[0]")
        shown.at(R.id.airTicketAboutOrderFragment)
        // The download button is awaited rather than found at once.
        screen.await("the download") { screen.find("button_download") != null }
        screen.step("click:button_download")
        // peek leaves the intent queued, so the next line can take it and check its MIME type.
        screen.await("the viewer") { shadowOf(screen.shown).peekNextStartedActivity() != null }
        assertEquals("application/pdf", shadowOf(screen.shown).nextStartedActivity.type)
    }

    @Test
    // a tall screen: the list lays out both orders
    @Config(qualifiers = "w411dp-h2000dp")
    fun aBookingCancelledAmongMyOrdersIsFilteredAsCancelledAndCanNoLongerBePaid() {
        val (model, kept) = book("+992900000606")
        // A second booking five days out under the same phone, so the list holds two distinct
        // orders.
        val (other, cancelled) = book("+992900000606", signIn = false, days = 5)
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, null)
        val screen = shown.first
        screen.step("click:order_list")
        shown.at(R.id.airTicketOrderListFragment)
        // rows re-reads the recycler's laid-out children on every call and gives an empty list
        // while the view is missing.
        val rows = { (screen.find("rv_order_tickets") as? ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } }.orEmpty() }
        val status = { row: View -> row.findViewById<TextView>(R.id.status_order_text).text.toString() }
        screen.await("both orders") { rows().size == 2 }
        // the later booking (listed first) cancelled, confirmed in the dialog
        rows()[0].findViewById<View>(R.id.button_cancel).performClick()
        // idle is called so the confirmation dialog exists before Yes is clicked.
        screen.idle()
        screen.step("click:Yes")
        screen.await("the cancellation") { rows().size == 2 && status(rows()[0]) == "Cancelled by you" }
        // The server reports the cancelled order as orderCancelByClient while the list shows
        // Cancelled by you; the other order stays inProgress.
        assertEquals("orderCancelByClient", order(model, cancelled.orderId).orderStatus)
        assertEquals("inProgress", order(model, kept.orderId).orderStatus)
        screen.step("click:filter_tickets")
        screen.step("click:Canceled")
        screen.await("the cancelled order alone") { rows().map(status) == listOf("Cancelled by you") }
        screen.step("click:filter_tickets")
        screen.step("click:All orders")
        screen.await("both orders again") { rows().size == 2 }
        // A payment for the cancelled order, using the second model's session, must come back with
        // result 0.
        assertEquals(0, pay(cancelled, other.sessionId.value!!).result)
    }

    @Test
    fun aCityTypedIsFoundInTheAirportsListAndKeptInTheHistory() {
        val search = SearchCountryAirTicketViewModel(RuntimeEnvironment.getApplication())
        // Searches a prefix in English and then in Russian; both must put the same city code
        // first.
        search.searchCountryAndCity("dush", "en")
        val dushanbe = CabinetSession.await("the cities", { search.airTicketSearch.value }).first()
        assertEquals("DYU", dushanbe.cityCode)
        // Cleared so the second wait sees the Russian result and not the English one.
        search.airTicketSearch.value = null
        search.searchCountryAndCity("душ", "ru")
        assertEquals("DYU", CabinetSession.await("the cities in Russian", { search.airTicketSearch.value }).first().cityCode)

        search.writeToHistoryTable(dushanbe)
        // runBlocking calls the suspend reader on the test thread at each check; the wait ends
        // once the history holds a city coded DYU.
        CabinetSession.await("the history", { runBlocking { search.readFromHistorySuspened() }.firstOrNull { it.cityCode == "DYU" } })
    }
}
