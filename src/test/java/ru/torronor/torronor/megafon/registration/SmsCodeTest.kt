package ru.torronor.torronor.megafon.registration

import android.content.Intent
import android.os.Looper
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** The SMS code screen: "send again" after its timer asks for a new code, which the operator's SMS fills in (SmsCheckReceiver). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SmsCodeTest {

    /** An SMS from [sender] with [text] as the modem hands it over (a GSM SMS-DELIVER PDU, 7-bit text). */
    private fun sms(sender: String, text: String): Intent {
        fun septets(s: String): ByteArray {
            val out = java.io.ByteArrayOutputStream()
            var bits = 0
            var acc = 0
            for (c in s) {
                acc = acc or (c.code shl bits)
                bits += 7
                while (bits >= 8) { out.write(acc and 0xFF); acc = acc ushr 8; bits -= 8 }
            }
            if (bits > 0) out.write(acc and 0xFF)
            return out.toByteArray()
        }
        val address = septets(sender)
        val pdu = byteArrayOf(0, 0x04, (address.size * 2).toByte(), 0xD0.toByte()) + address +
            byteArrayOf(0, 0, 0x52, 0x21, 0x81.toByte(), 0x21, 0x43, 0, 0, text.length.toByte()) + septets(text)
        return Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp")
    }

    @Test
    fun aCodeSentAgainAfterTheTimerIsReadFromTheSms() {
        BackendServer.start()
        val phone = "+992921234599"
        val screen = Screen.start()
        screen.awaitNext()
        listOf("click:Русский", "click:button", "type:text_phone=921234599", "click:button", "click:Принять")
            .forEach { screen.step(it) }
        screen.until("the SMS code screen") { screen.find("otp_edit_text") != null }
        val first = EntryEndpoints.LAST_SMS[phone]

        // "Send again" shows once the 59 s have run out, and asks for a new code.
        assertNull(screen.find("send_again"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        screen.step("click:send_again")
        screen.until("a new code") { EntryEndpoints.LAST_SMS[phone] != first }

        // The operator's SMS fills the code in, and the sign-in goes on.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("life", "Your code ${EntryEndpoints.LAST_SMS[phone]} for Life"))
        screen.until("the app") { shadowOf(screen.shown).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(screen.shown).peekNextStartedActivity()!!.component!!.className)
        assertEquals(EntryEndpoints.ACCOUNTS[phone]!!.tokens.last(), EncryptedPrefs.getInstance(RuntimeEnvironment.getApplication()).token)
    }
}
