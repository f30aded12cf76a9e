/*
 * Covers two ways the start finds an existing session. The first signs a number in through
 * CabinetSession and empties its server-side tokens. A home-data request with the old token then
 * clears the stored token and starts StartActivity. The start shows ChooseAccountActivity, and
 * picking the number's row leads to MainActivity with a newly issued token. The second writes a
 * row into the sessioninfo table before the start and expects it to be exchanged for a token,
 * after which the row is gone.
 */
package ru.torronor.torronor.megafon.registration

import backend.standin.BackendServer
import backend.standin.EntryEndpoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.db.DB
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.main.start.presentation.activities.ChooseAccountActivity
import ru.torronor.torronor.megafon.main.start.presentation.activities.StartActivity
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.personal_cab.data.repository.PersonalCabRepository
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** The start's sessions: signed out when the server refuses the token, then one of this device's accounts picked; the old app's session carried over. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SessionTest {

    @Test
    fun aRefusedTokenSignsOutAndAnAccountOfThisDeviceIsPicked() {
        val phone = "+992935550055"
        val app = RuntimeEnvironment.getApplication()
        val token = CabinetSession.signIn(app, phone)
        val prefs = EncryptedPrefs.getInstance(app).apply { deviceId = "device-$phone" }
        val account = EntryEndpoints.ACCOUNTS[phone]!!
        // With the account's token list emptied, the token just issued is no longer among them;
        // tokens.last() below is then the token issued when the account is picked.
        account.tokens.clear()

        runBlocking { PersonalCabRepository().getHomeData(token, "Test") }
        assertNull(prefs.token)
        assertEquals(StartActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val screen = Screen.start(follow = false)
        screen.awaitNext()
        assertEquals(ChooseAccountActivity::class.java, screen.activity.javaClass)
        screen.until("the accounts") { screen.find(phone) != null }
        screen.step("click:$phone")
        screen.awaitNext()
        assertEquals(MainActivity::class.java.name, shadowOf(screen.shown).nextStartedActivity.component!!.className)
        assertEquals(account.tokens.last(), prefs.token)
    }

    @Test
    fun theOldAppsSessionIsCarriedOver() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The msisdn is written without the plus sign, while the account is looked up below under
        // the plus-prefixed number, so the carry-over must bridge the two forms.
        DB.getInstance(app).openHelper.writableDatabase.execSQL(
            "INSERT INTO sessioninfo (id, session_id, msisdn, device_id, created_at, name, avatar) VALUES (1, ?, ?, ?, 0, NULL, 0)",
            arrayOf("old-session", "992935550066", "old-device")
        )
        val screen = Screen.start(follow = false)
        screen.awaitNext()
        assertEquals(MainActivity::class.java.name, shadowOf(screen.shown).nextStartedActivity.component!!.className)
        val account = EntryEndpoints.ACCOUNTS["+992935550066"]!!
        assertEquals(account.tokens.last(), EncryptedPrefs.getInstance(app).token)
        // getSessionInfo returning null shows the old row is removed once its session has been
        // carried over, so it is not reused at the next start.
        assertNull(runBlocking { DB.getInstance(app).newDao().getSessionInfo() })
    }
}
