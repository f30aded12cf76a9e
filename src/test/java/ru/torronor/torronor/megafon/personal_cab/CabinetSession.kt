package ru.torronor.torronor.megafon.personal_cab

import android.app.Application
import android.os.Looper
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/** Signs a subscriber (or a home-internet account, six digits) in on the backends' stand-in, through the app's registration, as the start does. */
object CabinetSession {
    fun signIn(app: Application, phone: String, homeInternet: Boolean = false): String = runBlocking {
        BackendServer.start()
        val repository = RegistrationRepository()
        val requestId = repository.registerUser(phone, "device-$phone", homeInternet).data!!.requestId
        val token = repository.loginUser(EntryEndpoints.LAST_SMS[phone]!!, requestId, false).data!!.token
        EncryptedPrefs.getInstance(app).apply {
            this.token = token
            this.phone = phone
        }
        // The language the entry flow's first screen stores; the tests read the English texts.
        SharedPrefs.getInstance(app).currentLanguage = "en"
        token
    }

    /** Runs the main looper until [done] holds (the view models post from their IO coroutines). */
    fun <T> await(what: String, value: () -> T?, done: (T) -> Boolean = { true }): T {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.takeIf(done)?.let { return it }
            Thread.sleep(20)
        }
        error("timed out waiting for $what")
    }

    /** The app started signed in as [phone], and [entry] tapped on its home screen once shown; with the tabs' navigation. */
    fun home(app: Application, phone: String, entry: String): Pair<Screen, NavController> {
        signIn(app, phone)
        return home(entry)
    }

    /** As [home], for the subscriber signed in already. */
    fun home(entry: String): Pair<Screen, NavController> {
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        screen.until(entry) { screen.find(entry) != null }
        screen.step("click:$entry")
        val host = (screen.first as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        return screen to host.navController
    }

    /** As [home], on the more tab: its row titled [row] tapped once scrolled to. */
    fun more(app: Application, phone: String, row: String): Pair<Screen, NavController> {
        val (screen, nav) = home(app, phone, "more_nav_graph")
        screen.until("the more list") { (screen.find("recycler_view") as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val sections = screen.find("recycler_view") as RecyclerView
        var section = 0
        screen.until(row) { screen.find(row) != null || false.also { sections.scrollToPosition(section++ % sections.adapter!!.itemCount) } }
        screen.step("click:$row")
        return screen to nav
    }
}
