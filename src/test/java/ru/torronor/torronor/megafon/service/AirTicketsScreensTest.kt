package ru.torronor.torronor.megafon.service

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.air_tickets.viewmodel.AirTicketViewModel

/** Air tickets' screens over the backends' stand-in: the multi-city search. */
@RunWith(RobolectricTestRunner::class)
// a tall screen: the lists lay out every row
@Config(qualifiers = "w411dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class AirTicketsScreensTest {

    /** Taps [field], types [typed] into the city search and picks the [row] found; back on the form. */
    private fun Pair<Screen, NavController>.city(field: String, typed: String, row: String) {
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
    fun aMultiCitySearchFindsFlightsOverEveryLeg() {
        val shown = serviceGraph(R.xml.air_ticket_nav_graph, "+992900000642")
        val screen = shown.first
        screen.step("click:from_text_container")
        screen.step("click:hard_airline")
        shown.at(R.id.airHardLineFragment)
        shown.model().hardAirLineDate1.value = LocalDate.now().plusDays(5).toString()
        shown.model().hardAirLineDate2.value = LocalDate.now().plusDays(9).toString()
        shown.city("from_container_1", "dush", "Dushanbe, DYU")
        shown.city("to_container_1", "ist", "Istanbul, IST")
        shown.city("to_container_2", "mos", "Moscow, MOW")
        screen.step("click:button_find_tickets")
        shown.at(R.id.airSearchingResultFragment)
        val found = CabinetSession.await("the flights", { shown.model().searchAirTicketResponse.value })
        assertEquals(2, found.flights!!.first().routes!!.size)
        screen.await("the flights listed") { (screen.find("rv_tickets") as ViewGroup).childCount > 0 }
    }
}
