/*
 * Drives the air tickets navigation graph screen by screen. Each screen test opens the graph for
 * its own number through serviceGraph, which gives a Screen paired with its NavController, steps
 * through the screens by text commands and names each expected destination with at. The
 * graph-scoped AirTicketViewModel is used to seed dates and to read search results, tariffs,
 * orders and stored passengers, with CabinetSession.await waiting for a LiveData value to appear.
 * Two tests build DaysAdapter and TariffAirTicketAdapter alone, with no screen, to check row
 * rebinding and a list shrinking under its selection.
 */
package ru.torronor.torronor.megafon.service

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.air_tickets.adapter.DaysAdapter
import ru.torronor.torronor.megafon.service.air_tickets.adapter.TariffAirTicketAdapter
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.Day
import ru.torronor.torronor.megafon.service.air_tickets.model.remote.TariffAirTicket
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.FilterViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession

/** Air tickets' screens over the backends' stand-in: the price calendar, a return trip with its price graph, a flight's fares and rules, a booking for a stored passenger and one typed into the form, the multi-city search, the results' filter (its baggage switch alone too), a calendar day's highlight dropped once it leaves the range. */
@RunWith(RobolectricTestRunner::class)
// a tall screen: the lists lay out every row
@Config(qualifiers = "w411dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AirTicketsScreensTest {

    /** Taps [field], types [typed] into the city search and picks the [row] found; back on the form. */
    private fun Pair<Screen, NavController>.city(field: String, typed: String, row: String) {
        // The form's destination is kept first, because the city search is its own destination and
        // at(form) then expects the return to the screen the field was tapped on.
        val form = second.currentDestination!!.id
        first.step("click:$field")
        first.step("type:search_query=$typed")
        first.await("the city $row") { first.find(row) != null }
        first.step("click:$row")
        at(form)
    }

    private fun Pair<Screen, NavController>.model() =
        ViewModelProvider(second.getBackStackEntry(R.id.air_ticket_nav_graph))[AirTicketViewModel::class.java]

    @Test
    fun theCalendarShowsTheRoutesPricesAndTheDayChosenIsSearched() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000641")
        val screen = shown.first
        shown.city("to_text_container", "ist", "Istanbul, IST")
        screen.step("click:card_calendar")
        shown.at(R.id.calendarFragment)
        // A price counts only once its view is shown and its text is non-empty, so days without a
        // price, or not yet loaded, are passed over.
        val priced = { Screen.views(screen.shown.window.decorView).firstOrNull { it.id == R.id.price && it.isShown && (it as TextView).text.isNotEmpty() } }
        screen.await("the prices") { priced() != null }
        // Walking up from the price to the first clickable parent finds the day's cell, whose text
        // child holds the day number used below.
        val cell = generateSequence(priced()!!) { it.parent as? View }.first { it.isClickable }
        val day = cell.findViewById<TextView>(R.id.text).text.toString()
        cell.performClick()
        screen.idle()
        screen.step("click:button")
        shown.at(R.id.airTicketFragment)
        // ticketDate is an ISO date, so one ending in -07 gives 07 after the last dash and 7 once
        // zeros are trimmed, matching the cell's day text.
        screen.await("the date") { shown.model().ticketDate.value?.substringAfterLast("-")?.trimStart('0') == day }
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        // A non-empty flight list shows the date picked in the calendar was carried into the
        // search.
        assertTrue(CabinetSession.await("the flights", { shown.model().searchAirTicketResponse.value }).flights!!.isNotEmpty())
    }

    @Test
    fun aReturnTripIsFoundForBothLegsAndThePriceGraphSearchesOtherDays() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000646")
        val screen = shown.first
        shown.city("to_text_container", "ist", "Istanbul, IST")
        screen.step("click:card_calendar")
        shown.at(R.id.calendarFragment)
        // the days that take a tap (today and later): the outbound, then the return four days on
        val days = { Screen.views(screen.shown.window.decorView).filter { it.id == R.id.text && it.isShown }
            .map { it.parent.parent as View }.filter { it.hasOnClickListeners() } }
        // More than eight tappable days must be listed so that indexes 2 and 6 both exist.
        screen.await("the days") { days().size > 8 }
        days()[2].performClick()
        screen.idle()
        days()[6].performClick()
        screen.idle()
        screen.step("click:button")
        shown.at(R.id.airTicketFragment)
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        /** The dates that every flight found leaves on, leg by leg. */
        val legDates = { CabinetSession.await("the flights", { shown.model().searchAirTicketResponse.value }).flights!!
            .map { f -> f.routes!!.map { it.segments!!.first().departure!!.dateStr } }.distinct().single() }
        // The outbound date is read back from the view model rather than computed, since which day
        // sits at index 2 depends on today.
        val out = LocalDate.parse(shown.model().ticketDate.value)
        // single() inside legDates needs every flight to share one pair of leg dates, so this
        // checks all the flights, not only the first.
        assertEquals(listOf(out.toString(), out.plusDays(4).toString()), legDates())
        screen.await("the flights listed") { (screen.find("rv_tickets") as ViewGroup).childCount > 0 }

        // the graph's days around each leg: a tap centres a day, the button searches them
        screen.step("click:button_graph_price")
        screen.await("the graph") { screen.find("text_date_inbound") != null }
        // Finds, inside the named list, the row whose day text equals the date's day of month; the
        // parent of that text is what takes the tap.
        val day = { list: String, date: LocalDate -> Screen.views(screen.find(list)!!)
            .first { it.id == R.id.text_day && (it as TextView).text == date.dayOfMonth.toString() }.parent as View }
        day("rv_outbound", out.plusDays(1)).performClick()
        screen.idle(2000)
        day("rv_inbound", out.plusDays(6)).performClick()
        screen.idle(2000)
        // The earlier response is cleared so that legDates waits for the new search instead of
        // reading the first one's flights at once.
        shown.model().searchAirTicketResponse.value = null
        screen.step("click:button")
        assertEquals(listOf(out.plusDays(1).toString(), out.plusDays(6).toString()), legDates())
    }

    @Test
    fun aFlightsFaresAndItsRulesAreShownBeforeBooking() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000643")
        val screen = shown.first
        // The date is seeded on the view model four days from today, so this search needs no
        // calendar step.
        shown.model().ticketDate.value = LocalDate.now().plusDays(4).toString()
        shown.city("to_text_container", "mos", "Moscow, MOW")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        screen.await("the flights") { (screen.find("rv_tickets") as ViewGroup).childCount > 0 }
        // the cheapest (with a stop, no fare brands) first, then the early direct flight
        screen.step("click:rv_tickets[1]")
        shown.at(R.id.aboutAirTicketFragment)
        screen.await("the fares") { screen.find("Standard") != null }
        screen.step("click:Standard")
        // single() fails if the fares hold no Standard fare or more than one.
        val standard = shown.model().tariffAirTicketResponse.value!!.single { it.title == "Standard" }
        // Tapping a fare must copy both its recId and its total price into the view model's
        // current choice.
        assertEquals(standard.recId, shown.model().recId.value)
        assertEquals(standard.totalPrice, shown.model().aboutAirTicket.value!!.totalPrice)
        screen.step("click:button")
        shown.at(R.id.bookAirTicketFragment)
        val rules = screen.find("airline_fare_conditions") as TextView
        (rules.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first().onClick(rules) }
        screen.step("click:fare_condition_txt")
        shown.at(R.id.airlineFareConditionsFragment)
        // The wait ends only once the rules text has arrived in full, checked by its closing
        // sentence.
        screen.await("the rules") { (screen.find("text") as? TextView)?.text?.endsWith("Name changes are not allowed.") == true }
    }

    @Test
    fun aStoredPassengerIsBookedOnTheFlightAndItsPaymentOpens() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000645")
        val screen = shown.first
        // a passenger saved by an earlier booking's form
        AirTicketViewModel(RuntimeEnvironment.getApplication()).run {
            postStorePassengerAirTicket("Anvar", "Karimov", null, "TJ", "M", "1990-05-01", "P", "400123456", "2030-01-01", null, null, "adt")
            CabinetSession.await("the passenger saved", { postStorePassengerResponse.value })
        }
        shown.model().ticketDate.value = LocalDate.now().plusDays(4).toString()
        shown.city("to_text_container", "mos", "Moscow, MOW")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        screen.await("the flights") { (screen.find("rv_tickets") as ViewGroup).childCount > 0 }
        screen.step("click:rv_tickets[0]")
        shown.at(R.id.aboutAirTicketFragment)
        screen.step("click:button")
        shown.at(R.id.bookAirTicketFragment)
        // The stored list must have arrived before add passenger is tapped; with none stored, the
        // form opens at once, as the next test shows.
        screen.await("the stored passengers") { shown.model().getStorePassengerResponse.value?.isNotEmpty() == true }
        screen.step("click:linear_add_passenger")
        screen.step("click:linear_data")
        screen.step("type:payer_email=payer@mail.example")
        screen.step("type:payer_phone=+992900000645")
        screen.step("click:button_buy")
        shown.at(R.id.paymentAirTicketFragment)
        // The payment destination's amount argument is compared with the total price of the first
        // flight in the search result.
        assertEquals(shown.model().searchAirTicketResponse.value!!.flights!!.first().totalPrice,
            shown.second.currentBackStackEntry!!.arguments!!.getInt("amount"))
    }

    @Test
    fun aPassengerTypedIntoTheFormIsBookedOnAReturnTrip() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000647")
        val screen = shown.first
        SharedPrefs.getInstance(screen.shown).currentLanguage = "en"
        shown.model().ticketDate.value = LocalDate.now().plusDays(6).toString()
        // A return date six days after the outbound makes the search a return trip, so the order
        // below must hold two routes.
        shown.model().ticketReturnDate.value = LocalDate.now().plusDays(12).toString()
        shown.city("to_text_container", "ist", "Istanbul, IST")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        screen.await("the flights") { (screen.find("rv_tickets") as ViewGroup).childCount > 0 }
        screen.step("click:rv_tickets[0]")
        shown.at(R.id.aboutAirTicketFragment)
        screen.step("click:button")
        shown.at(R.id.bookAirTicketFragment)
        // no passenger stored: the form opens at once
        screen.step("click:linear_add_passenger")
        shown.at(R.id.addPassengerFragment)
        // Opens a date field, sets the picker dialog and confirms it; DatePickerDialog counts
        // months from zero, so May is passed as 4.
        val pick = { field: String, date: LocalDate ->
            screen.step("click:$field")
            (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
                getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
            screen.idle()
        }
        screen.step("type:name_edit=ANVAR")
        screen.step("type:surname_edit=KARIMOV")
        pick("date_of_birth_edit", LocalDate.of(1990, 5, 1))
        screen.step("click:gender_edit")
        screen.step("click:linear_m")
        screen.step("click:citizenship_edit")
        shown.at(R.id.searchCountryFragment)
        screen.step("type:search_query=tajik")
        screen.step("click:Tajikistan")
        shown.at(R.id.addPassengerFragment)
        screen.step("click:document_type_edit")
        screen.step("click:linear_psp_np")
        screen.step("type:series_and_number_edit=400765432")
        pick("validity_edit", LocalDate.of(2031, 3, 15))
        screen.step("type:email_edit=anvar@mail.example")
        screen.step("type:phone_edit=+992900000647")
        screen.step("click:button_save")
        shown.at(R.id.bookAirTicketFragment)
        // the passenger's row shows the document, as valid
        screen.await("the passenger's document") { screen.find("400765432") != null }
        screen.step("type:payer_email=anvar@mail.example")
        screen.step("type:payer_phone=+992900000647")
        screen.step("click:button_buy")
        shown.at(R.id.paymentAirTicketFragment)
        // orderListAirTicket asks for the orders again, and singleOrNull keeps the wait going
        // while the list is empty or holds several orders.
        val order = shown.model().run {
            orderListAirTicket()
            CabinetSession.await("the order", { orderListAirTicketResponse.value?.singleOrNull() })
        }
        assertEquals(2, order.routes.size)
        order.passengers.single().run {
            // Dates come back in day-month-year order with zero padding, unlike the ISO form used
            // for flight dates.
            assertEquals(listOf("ANVAR", "KARIMOV", "M", "TJ", "400765432", "01-05-1990", "15-03-2031"),
                listOf(name, surname, gender, citizenship, documentNumber, dateOfBirth, expirationDate))
        }
        // and kept for the next booking
        val stored = shown.model().run {
            // The cached list is cleared first so the wait below sees the fresh answer, not the
            // one the booking screen loaded before.
            getStorePassengerResponse.value = null
            getStorePassengerAirTicket()
            CabinetSession.await("the passengers stored", { getStorePassengerResponse.value })
        }
        // Only the typed passenger's document comes back, because this number had no passenger
        // stored before.
        assertEquals(listOf("400765432"), stored.map { it.documentNumber })
    }

    @Test
    fun aMultiCitySearchFindsFlightsOverEveryLeg() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000642")
        val screen = shown.first
        screen.step("click:from_text_container")
        screen.step("click:hard_airline")
        shown.at(R.id.airHardLineFragment)
        // Both legs' dates are seeded directly, five and nine days out, leaving only the three
        // cities to pick on the screen.
        shown.model().hardAirLineDate1.value = LocalDate.now().plusDays(5).toString()
        shown.model().hardAirLineDate2.value = LocalDate.now().plusDays(9).toString()
        shown.city("from_container_1", "dush", "Dushanbe, DYU")
        shown.city("to_container_1", "ist", "Istanbul, IST")
        shown.city("to_container_2", "mos", "Moscow, MOW")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        val found = CabinetSession.await("the flights", { shown.model().searchAirTicketResponse.value })
        // The first flight carrying two routes shows both legs were searched together.
        assertEquals(2, found.flights!!.first().routes!!.size)
        screen.await("the flights listed") { (screen.find("rv_tickets") as ViewGroup).childCount > 0 }
    }

    @Test
    fun theFilterOnDirectFlightsHidesTheOnesWithAStop() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000644")
        val screen = shown.first
        shown.model().ticketDate.value = LocalDate.now().plusDays(4).toString()
        shown.city("to_text_container", "mos", "Moscow, MOW")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        val listed = { (screen.find("rv_tickets") as ViewGroup).childCount }
        // This number's search lists three flights, and two remain once the direct-only filter is
        // applied below.
        screen.await("the flights") { listed() == 3 }
        screen.step("click:filter_tickets")
        // the price chips lie between the cheapest and the dearest flight found
        val upTo = { chip: Int -> (screen.find("chip_group_price[$chip]") as TextView).text.filter(Char::isDigit).toString().toInt() }
        // Dividing totalPrice by 100 brings the flights' prices to the chips' scale, e.g. 123400
        // becomes 1234.
        val prices = shown.model().searchAirTicketResponse.value!!.flights!!.map { it.totalPrice!! / 100 }
        // The message holds all four numbers, so a failure shows which bound was crossed.
        assertTrue("${prices.minOrNull()} < ${upTo(0)} < ${upTo(1)} < ${prices.maxOrNull()}", prices.min() < upTo(0) && upTo(0) < upTo(1) && upTo(1) < prices.max())
        screen.step("click:transit_no")
        screen.step("click:button_apply_filters")
        screen.await("the direct flights") { listed() == 2 }
    }

    @Test
    fun theBaggageFilterAloneIsApplied() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000650")
        val screen = shown.first
        shown.model().ticketDate.value = LocalDate.now().plusDays(4).toString()
        shown.city("to_text_container", "mos", "Moscow, MOW")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        screen.await("the flights") { (screen.find("rv_tickets") as ViewGroup).childCount == 3 }
        screen.step("click:filter_tickets")
        screen.step("click:with_baggage_switch")
        screen.step("click:button_apply_filters")
        val filter = ViewModelProvider(shown.second.getBackStackEntry(R.id.air_ticket_nav_graph))[FilterViewModel::class.java]
        // Only the baggage switch was touched, and justBaggage must still be set in the filter's
        // main value.
        assertEquals(true, filter.filterMain.value?.justBaggage)
    }

    @Test
    fun aCalendarDayNoLongerSelectedDropsItsHighlight() {
        val adapter = DaysAdapter()
        // as the calendar does, the range's start shows its highlight
        adapter.setBackgroundColor = { _, startEnd, _, _, _ -> startEnd.visibility = View.VISIBLE }
        adapter.submitList(listOf(Day(3, isSelected = true, isStart = true), Day(4)))
        // A FrameLayout with the app's theme serves as parent so the row inflates with the theme's
        // attributes.
        val holder = adapter.onCreateViewHolder(FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Life)), 0)
        adapter.onBindViewHolder(holder, 0)
        // the same row rebound to a day out of the range
        adapter.onBindViewHolder(holder, 1)
        // Rebinding to a day outside the range must set the highlight back to GONE; otherwise a
        // recycled row would keep the earlier day's mark.
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.select_start_end).visibility)
    }

    @Test
    fun aShorterTariffListStillGivesItsSelectedTariff() {
        val adapter = TariffAirTicketAdapter(true)
        adapter.submitList(listOf(TariffAirTicket(recId = "a"), TariffAirTicket(recId = "b"), TariffAirTicket(recId = "c")))
        // Selecting index 2 and then submitting a one-item list leaves the selection past the new
        // list's end.
        adapter.mSelectedItem = 2
        val fewer = listOf(TariffAirTicket(recId = "d"))
        adapter.submitList(fewer)
        // the new list is compared off the main thread, then handed on through it
        WalletSession.await("the shorter list") { adapter.currentList == fewer }
        // Even with the stale index, getSelectedItems returns the shorter list rather than
        // failing.
        assertEquals(fewer, adapter.getSelectedItems())
    }

    @Test
    fun theFilterTappedTwiceOpensOnce() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000648")
        val screen = shown.first
        shown.model().ticketDate.value = LocalDate.now().plusDays(4).toString()
        shown.city("to_text_container", "mos", "Moscow, MOW")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        screen.await("the flights") { (screen.find("rv_tickets") as ViewGroup).childCount > 0 }
        // a quick double tap, on the filter and then on its price
        screen.find("filter_tickets")!!.run { performClick(); performClick() }
        screen.idle()
        screen.find("price_container")!!.run { performClick(); performClick() }
        screen.idle()
        // The range slider appearing shows the price tap was handled on the filter sheet that
        // opened.
        screen.await("the price sheet") { screen.find("range_slider") != null }
    }

    @Test
    fun aCityTypedWithNoMatchDropsTheEarlierMatches() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000649")
        val screen = shown.first
        screen.step("click:to_text_container")
        screen.step("type:search_query=khuj")
        screen.await("Khujand") { screen.find("Khujand, LBD") != null }
        screen.step("type:search_query=qqqq")
        // A query with no match must clear the earlier results rather than leave Khujand listed.
        screen.await("Khujand gone") { screen.find("Khujand, LBD") == null }
    }
}
