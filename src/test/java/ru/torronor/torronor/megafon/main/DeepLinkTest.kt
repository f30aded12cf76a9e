/*
 * Drives MainActivity with VIEW intents and follows where each link leads: a destination of its
 * nav graph, or an activity started for the web site. The looper is paused, so posted work runs
 * only when the looper is advanced, which is why destinations are awaited rather than read at
 * once.
 */
package ru.torronor.torronor.megafon.main

import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.CabinetSession

/** Links: a life.tj page the app knows opens its screen; one it doesn't know opens on the web site; a target push's link its offer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkTest {

    /**
     * Builds the kind of intent that a tapped link delivers.
     */
    private fun link(url: String) = Intent(Intent.ACTION_VIEW, Uri.parse(url))

    @Test
    fun aLinkOpensItsScreenAndAnUnknownPageTheWebSite() {
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), "+992900000601")
        // setup() takes the activity through create, start, resume and first layout, with the link
        // as its launch intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link("https://life.tj/bonus")).setup()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        CabinetSession.await("the bonuses screen", { host.navController.currentDestination?.id }) { it == R.id.bonusesFragment }

        // newIntent delivers the link to the running activity, as a second tap would, without
        // recreating it.
        controller.newIntent(link("https://life.tj/news?id=3"))
        // Drains every activity started so far; single() then requires exactly one VIEW among
        // them, and its address keeps the path and query on the web host.
        val started = generateSequence { shadowOf(controller.get()).nextStartedActivity }.toList()
        assertEquals("https://web.life.tj/news?id=3", started.single { it.action == Intent.ACTION_VIEW }.dataString)

        // A target push's link (as FirebaseService writes it) opens the offer it announces.
        controller.newIntent(link("myapp://target?&name=Autumn offer&image=null&action=tariff&action_id=12&button_name=Take&description=Double minutes&date=null&push_id=5"))
        CabinetSession.await("the offer's page", { host.navController.currentDestination?.id }) { it == R.id.aboutNotificationFragment }
    }
}
