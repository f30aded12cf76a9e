/*
 * Opens the more tab's Offices row through CabinetSession.more and waits for
 * RegionAndOfficesActivity to show the Khujand region. The test taps it and gathers every text in
 * the office list's rows. The texts helper walks a view tree depth first, collecting each
 * TextView's text; any other leaf adds nothing.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity
import ru.torronor.torronor.megafon.service.await

/** Offices by region, from the more tab's "Offices": the regions come from api/v1/office, a region tapped lists its offices. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OfficesTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aRegionTappedListsItsOffices() {
        val app = RuntimeEnvironment.getApplication() as App
        val (screen, _) = CabinetSession.more(app, "+992900000801", "Offices")
        screen.await("the regions") { screen.activity is RegionAndOfficesActivity && screen.find("Khujand") != null }
        screen.step("click:Khujand")
        // Elvis binds tighter than the comparison, so a list not found counts as zero rows and the
        // wait goes on.
        screen.await("the offices") { (screen.find("office_list") as? RecyclerView)?.childCount ?: 0 > 0 }
        val offices = screen.find("office_list") as RecyclerView
        val shown = (0 until offices.childCount).flatMap { texts(offices.getChildAt(it)) }
        assertEquals(2, offices.childCount)
        // Each expected address must be contained in some shown text; containment, not equality,
        // allows other words in the same view.
        assertEquals(listOf(true, true), listOf("150 Lenin St.", "District 14, bldg. 3").map { a -> shown.any { a in it } })
    }
}
