/*
 * Walks the event-ticket screens in a fresh activity built by serviceGraph. Each test drives it
 * with Screen.step commands ("click:", "type:", "back"). Because the looper is paused, every step
 * that loads or navigates is followed by await or at, which idle until the view or the
 * NavController's destination is there. The payment tests sign in with WalletSession first and
 * pass null to serviceGraph so it does not sign in again. They pay with WalletSession.pay, then
 * read the orders back through a separate EchiptaViewModel.
 */
package ru.torronor.torronor.megafon.service

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.View
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.echipta.fragment.CinemaView
import ru.torronor.torronor.megafon.service.echipta.model.TicketsForPayment
import ru.torronor.torronor.megafon.service.echipta.viewmodel.EchiptaViewModel
import ru.torronor.torronor.megafon.wallet.WalletSession
import ru.torronor.torronor.megafon.wallet.data.models.local.PaymentWay

/** Event tickets' screens over the backends' stand-in: browsing, a release reminder, venues, the hall map and its payment, a concert's ticket types and their payment, my tickets. */
@RunWith(RobolectricTestRunner::class)
// a tall screen: the lists lay out every row
@Config(qualifiers = "w411dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class EchiptaScreensTest {

    /**
     * Covers three routes: a collection's event, a category's full list, and the search.
     */
    @Test
    fun aCollectionACategoryAndTheSearchLeadToEvents() {
        // Passing a phone makes serviceGraph sign in before the graph's start screen is shown.
        val shown = serviceGraph(R.xml.echipta_nav_graph, "+992900000621")
        val screen = shown.first
        screen.await("the collection") { screen.find("Pick of the week") != null }
        screen.step("click:Pick of the week")
        shown.at(R.id.echiptaEventDetailFragment)
        screen.await("the event") { (screen.find("title") as? TextView)?.text == "Summer Jazz Night" }
        // Going back returns to the start screen, where the categories are listed.
        screen.step("back")
        screen.await("the categories") { screen.find("Cinema") != null }
        screen.step("click:Cinema")
        screen.await("the cinema's events") { screen.find("all_event") != null }
        screen.step("click:all_event")
        shown.at(R.id.echiptaListCategoryFragment)
        screen.await("all of them") { screen.find("Night Harbour") != null }
        // No separate wait is needed here: the list was awaited by another row, and the tall
        // screen lays out every row.
        screen.step("click:Little Fox")
        shown.at(R.id.echiptaEventDetailFragment)
        // Two backs leave the detail and then the list, returning to the start screen that holds
        // search_button.
        screen.step("back")
        screen.step("back")
        screen.step("click:search_button")
        screen.step("type:text_search=fox")
        // The search must both find the matching title and drop the others, so a title without the
        // typed text has to be absent.
        screen.await("the match") { screen.find("Little Fox") != null && screen.find("The Long Flight") == null }
    }

    @Test
    fun aComingFilmsPageTakesAReleaseReminder() {
        // A film with no sessions yet: its detail offers a reminder instead of sessions.
        val shown = serviceGraph(R.xml.echipta_nav_graph, "+992900000625")
        val screen = shown.first
        screen.await("the categories") { screen.find("Cinema") != null }
        screen.step("click:Cinema")
        screen.await("the cinema's events") { screen.find("all_event") != null }
        screen.step("click:all_event")
        screen.await("the coming film") { screen.find("Night Harbour") != null }
        // no sessions yet: no price (the other films show theirs)
        assertEquals(null, screen.find(screen.first.getString(R.string.from_price, "0")))
        // The film's row is opened from the category list.
        screen.step("click:Night Harbour")
        shown.at(R.id.echiptaEventDetailFragment)
        screen.await("the reminder button") { screen.find("button_reminder")?.isEnabled == true }
        screen.step("click:button_reminder")
        screen.await("the reminder taken") { screen.find("We will send you a notification on the day of the premiere") != null }
        // Once the reminder is taken, the button stays disabled, so a second request cannot be
        // made from this screen.
        assertEquals(false, screen.find("button_reminder")!!.isEnabled)
    }

    @Test
    fun theVenuesListLeadsToTheMapAndAVenuesProgramme() {
        // Covers the venues list of a category, its map, and one venue's programme.
        val shown = serviceGraph(R.xml.echipta_nav_graph, "+992900000622")
        val screen = shown.first
        screen.await("the categories") { screen.find("Cinema") != null }
        screen.step("click:Cinema")
        screen.await("the venues") { screen.find("all_location") != null }
        screen.step("click:all_location")
        shown.at(R.id.echiptaListLocationFragment)
        screen.step("click:map_button")
        shown.at(R.id.locationEchiptaMapFragment)
        // Back from the map returns to the venues list.
        screen.step("back")
        screen.await("the three venues") { screen.find("Vatan") != null }
        screen.step("click:Vatan")
        shown.at(R.id.echiptaLocationEventFragment)
        // The venue's page is titled with the venue's name and lists the events it shows.
        screen.await("its programme") { screen.find("Little Fox") != null && (screen.find("title") as TextView).text == "Vatan" }
    }

    @Test
    fun aSeatTappedOnTheHallMapIsPaidAtItsPrice() {
        val app = RuntimeEnvironment.getApplication()
        // Signs in with payment ways so that the payment screen has a way to pay; null below keeps
        // this session.
        WalletSession.signInWithPaymentWays(app, "+992900000623")
        val shown = serviceGraph(R.xml.echipta_nav_graph, null)
        val screen = shown.first
        screen.await("the categories") { screen.find("Cinema") != null }
        screen.step("click:Cinema")
        screen.await("a venue") { screen.find("Tamosho") != null }
        screen.step("click:Tamosho")
        shown.at(R.id.echiptaLocationEventFragment)
        screen.await("the sessions") { screen.find("18:00") != null }
        screen.step("click:18:00")
        shown.at(R.id.echiptaSeatsFragment)
        screen.await("the hall") { screen.find("hall_name") != null }
        // The hall map is a custom view, so a seat is chosen by a touch at map coordinates rather
        // than by a step.
        val hall = screen.find("cinema_view") as CinemaView
        // A touch can only be placed once the view has a size.
        screen.await("the hall laid out") { hall.width > 0 }
        // the seats are placed as the view draws them; row 1, seat 1 stands at (60, 120) of the 1000 x 700 map
        hall.draw(Canvas(Bitmap.createBitmap(hall.width, hall.height, Bitmap.Config.ARGB_8888)))
        // Map units are scaled to pixels: 10 units inside the seat at (60, 120). For a 1000 × 700
        // px view, the touch lands at (70, 130).
        val x = 70f * hall.width / 1000
        val y = 130f * hall.height / 700
        // A DOWN and an UP at the same point, 50 ms apart, make one tap on the seat.
        val now = SystemClock.uptimeMillis()
        hall.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        hall.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // One seat of this session costs 35 TJS.
        screen.await("the seat's sum") { (screen.find("summa_price_tickets") as? TextView)?.text == "35 TJS" }
        screen.step("click:button")
        shown.at(R.id.paymentEchiptatFragment)
        // The amount passed to the payment screen is in hundredths: 35 TJS becomes 3500.
        assertEquals(3500, shown.second.currentBackStackEntry!!.arguments!!.getInt("amount"))
        // Pays from the view of the nav host's current fragment, which is the payment screen.
        WalletSession.pay((screen.shown as AppCompatActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!.requireView())
        // Done leaves for the tickets' first page
        shown.at(R.id.echiptaFragment)
        // A fresh view model reads the orders from the server, not from the screen's state.
        val orders = EchiptaViewModel(app).apply { getOrdersEchipta() }
        // The purchase appears as exactly one order holding exactly one ticket, in row 1.
        assertEquals("1", CabinetSession.await("my ticket", { orders.ordersEchiptaResponse.value?.singleOrNull() }).tickets.single().row)
    }

    @Test
    fun aConcertsTicketTypesChosenByCountArePaidTogether() {
        // Like the seat test, this signs in with payment ways and keeps the session by passing
        // null.
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signInWithPaymentWays(app, "+992900000626")
        val shown = serviceGraph(R.xml.echipta_nav_graph, null)
        val screen = shown.first
        screen.await("the collection") { screen.find("Pick of the week") != null }
        screen.step("click:Pick of the week")
        shown.at(R.id.echiptaEventDetailFragment)
        screen.await("the event") { (screen.find("title") as? TextView)?.text == "Summer Jazz Night" }
        // a session of the first venue on the first date, from the cheapest ticket's 80 TJS
        screen.await("the sessions") { screen.find("18:00") != null && screen.find(app.getString(R.string.from_price, "80")) != null }
        // the first date, tomorrow, is named by its day of the week
        val days = listOf(R.string.monday, R.string.tuesday, R.string.wednesday, R.string.thursday, R.string.friday, R.string.saturday, R.string.sunday)
        // dayOfWeek.value runs from 1 (Monday) to 7 (Sunday), so subtracting 1 indexes the list.
        // If tomorrow is a Wednesday, 3 − 1 = 2 picks R.string.wednesday. Tomorrow is taken in the
        // Asia/Dushanbe zone, whatever the machine's zone.
        assertEquals(app.getString(days[java.time.LocalDate.now(java.time.ZoneId.of("Asia/Dushanbe")).plusDays(1).dayOfWeek.value - 1]), (screen.find("weekday") as TextView).text)
        screen.step("click:18:00")
        screen.await("the ticket types") { screen.find("Balcony") != null }
        // Walks up from a ticket type's label to the row whose parent is ticket_list, then returns
        // that row's count_plus button.
        val plus = { type: String -> generateSequence(screen.find(type)) { it.parent as? View }
            .first { (it.parent as? View)?.id == R.id.ticket_list }.findViewById<View>(R.id.count_plus) }
        // two on the balcony, one on the dance floor
        plus("Balcony").performClick()
        plus("Balcony").performClick()
        plus("Dance floor").performClick()
        // The total for the three tickets is shown with one decimal place, unlike the seat's "35
        // TJS".
        screen.await("the sum") { (screen.find("summa_price_tickets") as? TextView)?.text == "320.0 TJS" }
        screen.step("click:button")
        shown.at(R.id.paymentEchiptatFragment)
        // 320 TJS is passed on in hundredths: 32000.
        assertEquals(32000, shown.second.currentBackStackEntry!!.arguments!!.getInt("amount"))
        WalletSession.pay((screen.shown as AppCompatActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!.requireView())
        val orders = EchiptaViewModel(app).apply { getOrdersEchipta() }
        val order = CabinetSession.await("my tickets", { orders.ordersEchiptaResponse.value?.singleOrNull() })
        assertEquals("Summer Jazz Night", order.title)
        // All three tickets are paid in one order for the event.
        assertEquals(3, order.tickets.size)
    }

    @Test
    fun aTicketBoughtShowsItsQrCodeAmongMyTickets() {
        // The ticket is bought through the view model before the screens are used, so "my tickets"
        // has an order to show.
        val shown = serviceGraph(R.xml.echipta_nav_graph, "+992900000624")
        val screen = shown.first
        EchiptaViewModel(RuntimeEnvironment.getApplication()).run {
            selectedEventId = "102"
            getEventDetail()
            // Takes the first session of the event's first date and first venue.
            selectedSessionId = CabinetSession.await("the event", { eventDetailResponse.value })
                .sessionDates.first().locations.first().sessions.first().sessionId!!
            getTicketsEchipta()
            val ticket = CabinetSession.await("the ticket types", { ticketsEchiptaResponse.value }).tickets.first()
            listTicketsForPayment.add(TicketsForPayment(ticket.ticketId, null))
            // The ticket's price is in hundredths, and the payment amount is in TJS.
            paymentAmount.value = ticket.price!! / 100.0
            currentPaymentWay.value = PaymentWay(id = 0, isCard = false, paymentType = 1)
            paymentEcipta()
            // Waits for the payment's answer so the order exists before the screen asks for it.
            CabinetSession.await("the payment", { paymentEchiptaResponse.value })
        }
        screen.await("the main page") { screen.find("order_button") != null }
        screen.step("click:order_button")
        shown.at(R.id.echiptaOrderParentFragment)
        screen.await("my ticket") { screen.find("Summer Jazz Night") != null }
        screen.step("click:Summer Jazz Night")
        // The QR code counts as shown once the image holds a bitmap.
        screen.await("its QR code") { (screen.find("image") as? ImageView)?.drawable is BitmapDrawable }
        // The order's total is the ticket's price, shown in TJS.
        assertEquals("80 TJS", (screen.find("total_amount") as TextView).text.toString())
    }

    @Test
    fun noTicketsYetShowTheEmptyMessage() {
        // This subscriber has no orders, so the tickets page shows its empty-state text.
        val shown = serviceGraph(R.xml.echipta_nav_graph, "+992900000627")
        val screen = shown.first
        screen.await("the main page") { screen.find("order_button") != null }
        screen.step("click:order_button")
        shown.at(R.id.echiptaOrderParentFragment)
        val message = RuntimeEnvironment.getApplication().getString(R.string.you_dont_have_tickets_for_upcoming_events_yet)
        screen.await("the empty message") { (screen.find("text_description") as? TextView)?.text == message }
    }

    @Test
    fun aClearedAmountCannotBePaid() {
        WalletSession.signInWithPaymentWays(RuntimeEnvironment.getApplication(), "+992900000628")
        val shown = serviceGraph(R.xml.echipta_nav_graph, null)
        val screen = shown.first
        screen.await("the main page") { screen.find("order_button") != null }
        // Opens the payment screen directly with 3500 (35 TJS in hundredths), skipping the seat
        // choice.
        shown.second.navigate(R.id.paymentEchiptatFragment, android.os.Bundle().apply { putInt("amount", 3500) })
        shown.at(R.id.paymentEchiptatFragment)
        screen.await("the pay button") { screen.find("button")?.isEnabled == true }
        // Typing nothing empties the amount field.
        screen.step("type:payment_amount=")
        // Idles 500 ms so the field's change reaches the button before it is checked.
        screen.idle(500)
        assertEquals(false, screen.find("button")!!.isEnabled)
    }
}
