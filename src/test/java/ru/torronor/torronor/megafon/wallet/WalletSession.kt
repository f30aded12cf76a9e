package ru.torronor.torronor.megafon.wallet

import android.app.Application
import android.os.Looper
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/**
 * A subscriber signed in through the app's registration, with a new wallet (unless [withWallet] is
 * false) whose PIN 1234 is set on the server and the device, its PIN session open.
 */
object WalletSession {

    fun signIn(app: Application, phone: String, withWallet: Boolean = true) = runBlocking {
        BackendServer.start()
        val repository = RegistrationRepository()
        val requestId = repository.registerUser(phone, "device-$phone", false).data!!.requestId
        val token = repository.loginUser(EntryEndpoints.LAST_SMS[phone]!!, requestId, withWallet).data!!.token
        if (withWallet) EntryEndpoints.ACCOUNTS[phone]!!.pinCode = "1234"
        EncryptedPrefs.getInstance(app).apply {
            this.token = token
            this.phone = phone
            if (withWallet) pinCode = "1234"
            walletLoggedIn = true
            lastUsedTime = -1L
        }
    }

    /** Runs the main looper until [done] holds (the view models post from their IO coroutines). */
    fun await(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
