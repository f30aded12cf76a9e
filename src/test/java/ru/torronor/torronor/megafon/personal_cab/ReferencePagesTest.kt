/*
 * One test walks the more list to Support, opens a help category and goes back, then opens Medical
 * insurance. The other test opens the insurance page directly and checks its hot line. The more
 * list is a RecyclerView whose rows may lie off screen, so the shown helper scrolls it a step on
 * each poll until the row's text appears.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until

/** The more tab's reference pages: the help by category, and the medical insurance policy. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReferencePagesTest {

    @Test
    fun theHelpAndTheInsuranceOpenFromTheMoreTab() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900000801")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the tabs") { screen.find("more_nav_graph") != null }
        screen.step("click:more_nav_graph")
        // the list scrolled to a row: the settings' group lies below the services' one
        fun shown(text: String, dy: Int) = screen.find(text) != null || (screen.find("recycler_view") as? RecyclerView)?.scrollBy(0, dy).let { false }
        screen.until("the more list") { shown("Support", 200) }
        screen.step("click:Support")
        screen.until("the help's categories") { screen.find("Internet") != null }
        screen.step("click:Internet")
        screen.until("the category's help") { screen.find("Remains, Available packs, Turn on") != null }
        screen.step("back")
        // Two backs: from the category's help to the categories, then to the more list.
        screen.step("back")
        // The list was scrolled down to reach Support, so this search scrolls up by 200 on each
        // poll.
        screen.until("the more list again") { shown("Medical insurance", -200) }
        screen.step("click:Medical insurance")
        screen.until("the policy") { screen.find("DMS-992900000801") != null }
    }

    @Test
    fun theInsurancesHotLineDialsTheNumberShown() {
        val (screen, _) = CabinetSession.more(RuntimeEnvironment.getApplication(), "+992900000802", "Medical insurance")
        screen.until("the policy's hot line") { screen.find("+992446000000") != null }
        // getLatestDialog is null when no dialog was made, and ?.isShowing == true counts that as
        // none.
        assertFalse("a message over the loaded policy", ShadowDialog.getLatestDialog()?.isShowing == true)
        screen.find("+992446000000")!!.performClick()
        // The tap must start an activity whose data is the tel: URI of exactly the number shown.
        assertEquals(Uri.parse("tel:+992446000000"), shadowOf(screen.shown).nextStartedActivity.data)
    }
}
