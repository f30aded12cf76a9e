package ru.torronor.torronor.megafon.pin

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import backend.standin.EntryEndpoints
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.personal_cab.CabinetSession

/** The more tab's graph, opened on [start] with [args] in an activity of its own. */
fun moreGraph(start: Int, args: Bundle): Pair<Screen, NavController> = navGraph(R.xml.more_nav_graph, start, args)

/** A tab's [graph], opened on [start] with [args] in an activity of its own. */
fun navGraph(graph: Int, start: Int, args: Bundle): Pair<Screen, NavController> {
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.Theme_Life)
    controller.setup()
    // The host in a container of its own, as the app's activities hold theirs (a host put in
    // android.R.id.content takes that id, and a Snackbar looking for the content view picks it).
    val container = FrameLayout(controller.get()).apply { id = View.generateViewId() }
    controller.get().setContentView(container)
    val host = NavHostFragment()
    controller.get().supportFragmentManager.beginTransaction()
        .add(container.id, host).setPrimaryNavigationFragment(host).commitNow()
    val nav = host.navController
    nav.setGraph(nav.navInflater.inflate(graph).apply { setStartDestination(start) }, args)
    return Screen(controller).apply { idle() } to nav
}

fun Screen.pin(digits: String) {
    val names = listOf("zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine")
    digits.forEach { step("click:${names[it - '0']}") }
}

fun Screen.until(what: String, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what\n${text()}" }
        idle(100)
    }
}

/** Changing the wallet's PIN: the current PIN is checked by the server, then the new one is typed twice. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChangePinTest {

    @Test
    fun theCurrentPinIsCheckedThenTheNewOneIsSaved() {
        val phone = "+992935550033"
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), phone)
        val account = EntryEndpoints.ACCOUNTS[phone]!!.apply { hasWallet = true; pinCode = "1357" }

        val (screen, nav) = moreGraph(R.id.currentPinFragment2, Bundle().apply { putBoolean("forwarding_sms", false) })
        screen.pin("1357")
        screen.until("the new PIN screen") { nav.currentDestination?.id == R.id.newPinFragment }
        screen.pin("2468")
        screen.pin("2468")
        screen.until("the PIN changed") { account.pinCode == "2468" }
    }

    @Test
    fun aWrongPinAndADifferentConfirmationAreTypedAgain() {
        val phone = "+992935550034"
        CabinetSession.signIn(RuntimeEnvironment.getApplication(), phone)
        val account = EntryEndpoints.ACCOUNTS[phone]!!.apply { hasWallet = true; pinCode = "1357" }

        val (screen, nav) = moreGraph(R.id.currentPinFragment2, Bundle().apply { putBoolean("forwarding_sms", false) })
        screen.pin("9999")
        screen.until("the refusal") { screen.find("pin_code") != null }
        screen.pin("1357")
        screen.until("the new PIN screen") { nav.currentDestination?.id == R.id.newPinFragment }
        screen.pin("2468")
        screen.pin("1111")
        screen.pin("2468")
        screen.until("the PIN changed") { account.pinCode == "2468" }
    }
}
