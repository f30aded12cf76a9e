package ru.torronor.torronor.megafon.personal_cab

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.service.await
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** Rating the service from its link (a low mark with its reason), a home-internet account's router loan from the home screen, and a network-quality appeal for a place on the map. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedbackAndRatingTest {

    /**
     * A getter, so each use reads RuntimeEnvironment.getApplication() afresh instead of holding
     * one instance.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aLowMarkIsSentWithItsReason() {
        CabinetSession.signIn(app, "+992900001301")
        // The link's host and action query pick the pack's rating screen. Passing the intent to
        // buildActivity makes it MainActivity's launch intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("myapp://csimark?action=pack"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val screen = Screen(controller)
        screen.until("the rating") { screen.find("Rate the pack") != null }
        (screen.find("ratingBar") as RatingBar).rating = 2f
        screen.step("click:Waited long")
        screen.step("click:submitButton")
        screen.until("the answer") { screen.find("We will take your feedback into account") != null }
        // The answer outlives the activity's recreation.
        controller.recreate()
        screen.until("the answer again") { screen.find("We will take your feedback into account") != null }
        // The rating's one-dialog flag lives in the process; closing the activity leaves it clear for the next test.
        controller.pause().stop().destroy()
    }

    @Test
    fun theRatingOutlivesTheActivitysRecreation() {
        CabinetSession.signIn(app, "+992900001302")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("myapp://csimark?action=pack"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val screen = Screen(controller)
        screen.until("the rating") { screen.find("Rate the pack") != null }
        // This recreates while the rating form is still open, not after the answer as in the test
        // above, so the form itself must be restored.
        controller.recreate()
        screen.until("the rating again") { screen.find("Rate the pack") != null }
    }

    @Test
    fun aHomeInternetAccountSeesItsLoan() {
        // The server is started here because this test signs in through the repository rather than
        // through CabinetSession.
        BackendServer.start()
        val repository = RegistrationRepository()
        EncryptedPrefs.getInstance(app).token = runBlocking {
            val requestId = repository.registerUser("704513", "device-704513", true).data!!.requestId
            repository.loginUser(EntryEndpoints.LAST_SMS["704513"]!!, requestId, false).data!!.token
        }
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until("the loan's button") { screen.find("loan_button") != null }
        screen.step("click:loan_button")
        screen.until("the loan") { screen.find("Wi-Fi router") != null }
    }

    @Test
    fun aNetworkAppealIsSentForThePlaceChosenOnTheMap() {
        // Fine location is granted before the flow starts, so the map's location use is already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // a device with Huawei's services: its map (the HMS stand-in) loads; Google's never does here
        System.setProperty("hms.available", "true")
        // A system property lives for the whole JVM. The finally clears it even when an await
        // fails, so no later test sees the map as available.
        try {
            val (screen, nav) = CabinetSession.more(app, "+992900001303", "Network quality")
            screen.await("the kinds of appeal") { screen.find("linear_internet") != null }
            screen.step("click:linear_internet")
            // the map's hint sheet, then a tap on the map
            screen.await("the hint") { screen.find(app.getString(R.string.title_internet_for_feedback_bottom)) != null }
            screen.step("click:button")
            screen.await("the map") { screen.find("map_fragment") != null }
            screen.step("click:map_fragment[0]")
            screen.await("the place chosen") { screen.find(app.getString(R.string.choose_this_place)) != null }
            screen.step("click:${app.getString(R.string.choose_this_place)}")
            // The appeal counts as taken when the nav controller reaches resultFeedbackFragment,
            // not when some text appears.
            screen.await("the appeal taken") { nav.currentDestination?.id == R.id.resultFeedbackFragment }
        } finally {
            System.clearProperty("hms.available")
        }
    }
}
