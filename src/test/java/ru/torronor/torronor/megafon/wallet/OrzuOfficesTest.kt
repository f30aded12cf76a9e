/*
 * Opens MapActivity with two office points and taps its list button. It checks that the started
 * activity is ListOfficeForOrzuActivity, then builds that activity from the same intent and
 * compares its rows' addresses with the points in order.
 */
package ru.torronor.torronor.megafon.wallet

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.map.MapActivity
import ru.torronor.torronor.megafon.utills.map.MapPoint
import ru.torronor.torronor.megafon.wallet.presentation.ui.activities.ListOfficeForOrzuActivity

/** Orzu's offices: the map of offices opened for Orzu offers their list, which shows each office. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OrzuOfficesTest {

    @Test
    fun theOfficesMapOpensTheirList() {
        // One ordinary office and one with isHumo set; both must appear as rows.
        val points = arrayOf(
            MapPoint(38.5737, 68.7738, "ул. Рудаки 45", "Воскресенье", "08:00-18:00"),
            MapPoint(38.5800, 68.7900, "Хумо, ул. Шотемур 20", "null", "09:00-17:00", isHumo = true)
        )
        val map = Robolectric.buildActivity(MapActivity::class.java, MapActivity.newIntent(RuntimeEnvironment.getApplication(), points, true)).setup()
        Screen(map).step("click:list_office")
        // This takes the activity launch recorded by the tap; it is null if nothing was started.
        val next = shadowOf(map.get()).nextStartedActivity
        assertEquals(ListOfficeForOrzuActivity::class.java.name, next.component!!.className)

        // The map's own intent is reused, so the list receives whatever data the map put into it.
        val list = Screen(Robolectric.buildActivity(ListOfficeForOrzuActivity::class.java, next).setup().visible())
        val offices = list.activity.findViewById<RecyclerView>(R.id.rv_all_office)
        list.until("the offices") { offices.childCount == 2 }
        val addresses = (0 until offices.childCount).map { offices.getChildAt(it).findViewById<TextView>(R.id.address).text.toString() }
        // The rows must match the array's order, not just its contents.
        assertEquals(points.map { it.address }, addresses)
    }
}
