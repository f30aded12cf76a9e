package ru.torronor.torronor.megafon.pin

import android.app.Activity
import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.pin.presentation.ui.activities.RecoverPinActivity
import ru.torronor.torronor.megafon.registration.data.repository.RegistrationRepository
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** PIN recovery: the passport number, then the SMS code, and the server forgets the wallet's PIN. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RecoverPinTest {

    @Test
    fun passportAndSmsCodeResetThePin() {
        BackendServer.start()
        val phone = "+992935550011"
        val app = RuntimeEnvironment.getApplication()
        val repository = RegistrationRepository()
        EncryptedPrefs.getInstance(app).token = runBlocking {
            val requestId = repository.registerUser(phone, "device-recover", false).data!!.requestId
            repository.loginUser(EntryEndpoints.LAST_SMS[phone]!!, requestId, true).data!!.token
        }
        val account = EntryEndpoints.ACCOUNTS[phone]!!
        account.pinCode = "1357"

        val screen = Screen(Robolectric.buildActivity(RecoverPinActivity::class.java).setup())
        val activity = screen.shown
        screen.step("type:passport_id=A1234567")
        screen.step("click:continue_button")
        val end = System.currentTimeMillis() + 10_000
        while (screen.find("otp_edit_text") == null && System.currentTimeMillis() < end) screen.idle(100)
        screen.step("type:otp_edit_text={sms}")
        while (!activity.isFinishing && System.currentTimeMillis() < end + 10_000) screen.idle(100)

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("RECOVERED", shadowOf(activity).resultIntent.getStringExtra(RecoverPinActivity.RECOVER_PIN_RESULT))
        assertNull(account.pinCode)
    }
}
