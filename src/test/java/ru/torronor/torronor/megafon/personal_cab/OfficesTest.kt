package ru.torronor.torronor.megafon.personal_cab

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices.RegionAndOfficesActivity

/** Offices by region: the regions come from api/v1/office, a region tapped lists its offices. */
@RunWith(RobolectricTestRunner::class)
class OfficesTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aRegionTappedListsItsOffices() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000801")
        val activity = Robolectric.buildActivity(RegionAndOfficesActivity::class.java).setup().visible().get()

        val regions = activity.findViewById<RecyclerView>(R.id.region_list)
        val region = CabinetSession.await("the regions", {
            (0 until regions.childCount).map { regions.getChildAt(it) }.firstOrNull { "Худжанд" in texts(it) }
        })
        region.performClick()

        val offices = CabinetSession.await("the offices", { activity.findViewById<RecyclerView>(R.id.office_list) }) { it.childCount > 0 }
        val shown = (0 until offices.childCount).flatMap { texts(offices.getChildAt(it)) }
        assertEquals(2, offices.childCount)
        assertEquals(listOf(true, true), listOf("ул. Ленина 150", "14 мкр., д. 3").map { a -> shown.any { a in it } })
    }
}
