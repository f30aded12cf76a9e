package ru.torronor.torronor.megafon.personal_cab

import android.app.Application
import android.os.Looper
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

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
}
