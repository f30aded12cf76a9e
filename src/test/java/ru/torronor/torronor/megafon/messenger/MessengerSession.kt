package ru.torronor.torronor.megafon.messenger

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import backend.standin.MessengerEndpoints
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs
import ru.torronor.torronor.megafon.wallet.WalletSession
import androidx.navigation.NavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.until

/** A signed-in subscriber (with a wallet if [withWallet]) with the messenger and SIP keys that the home page stores. */
object MessengerSession {
    fun signIn(app: Application, phone: String, withWallet: Boolean = false) {
        if (withWallet) WalletSession.signIn(app, phone) else CabinetSession.signIn(app, phone)
        val keys = MessengerEndpoints.keysFor(phone)
        val calls = MessengerEndpoints.callKeysFor(phone)
        EncryptedPrefs.getInstance(app).apply {
            messengerLogin = keys.get("login").asString
            messengerPass = keys.get("api_key").asString
            messengerId = keys.get("messenger_id").asInt
            messengerDomain = keys.get("messenger_domain").asString
            callsAccountPhone = phone.removePrefix("+992")
            callsAccountPassword = calls.get("password").asString
        }
        SharedPrefs.getInstance(app).callsDomain = calls.get("call_domain").asString
    }
}

/**
 * Runs the main looper, its clock moving on with real time (the SIP stand-in's events are timed on
 * it), until [value] gives something that [done] accepts.
 */
fun <T> awaitOnClock(what: String, value: () -> T?, done: (T) -> Boolean = { true }): T {
    val end = System.currentTimeMillis() + 30_000
    while (System.currentTimeMillis() < end) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        value()?.takeIf(done)?.let { return it }
        Thread.sleep(20)
    }
    error("timed out waiting for $what")
}

/**
 * A test's chats poll their events until their view models are cleared: the messenger's one client, kept for the
 * whole process, makes five calls at a time to a host, so the polls of the tests before would hold the next one's back.
 */
fun stopTheEventPolls() = Stage.values().forEach { stage ->
    ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage).forEach { (it as? ComponentActivity)?.viewModelStore?.clear() }
}

/** The app's main screen, whose home page's [button] opens the calls and chats hub (messenger_button: on its chats tab, call_video_button: on its calls tab). */
fun hub(button: String = "messenger_button"): Pair<Screen, NavController> =
    CabinetSession.home(button).also { (screen, nav) -> screen.until("the hub") { nav.currentDestination?.id == R.id.callsAndMessengerFragment } }
