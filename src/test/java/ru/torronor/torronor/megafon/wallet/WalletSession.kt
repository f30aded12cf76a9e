package ru.torronor.torronor.megafon.wallet

import android.app.Application
import android.os.Looper
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** A subscriber signed in with the stand-in backend, as the app is after registration with a wallet. */
object WalletSession {

    private val http = OkHttpClient()

    private fun post(path: String, body: JsonObject): JsonObject {
        val url = BackendServer.start().url("api.example") + path
        val request = Request.Builder().url(url)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { return JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    /** Registers [phone] with a new wallet and stores its token as the app does; the PIN session is open. */
    fun signIn(app: Application, phone: String) {
        val registration = post("api/v1/auth/registration", JsonObject().apply {
            addProperty("phone", phone)
            addProperty("device_id", "wallet-test")
        })
        val login = post("api/v1/auth/login", JsonObject().apply {
            addProperty("request_id", registration["request_id"].asString)
            addProperty("code", EntryEndpoints.LAST_SMS[phone])
            addProperty("create_wallet", true)
        })
        EncryptedPrefs.getInstance(app).apply {
            token = login["token"].asString
            this.phone = phone
            walletLoggedIn = true
            lastUsedTime = -1L
        }
    }

    /** Runs the main looper until [done] holds (requests run on other threads). */
    fun await(timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
