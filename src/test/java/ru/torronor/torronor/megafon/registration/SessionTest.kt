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
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** The start's sessions: the old app's session is carried over. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SessionTest {

    @Test
    fun theOldAppsSessionIsCarriedOver() {
        BackendServer.start()
        val app = RuntimeEnvironment.getApplication()
        DB.getInstance(app).openHelper.writableDatabase.execSQL(
            "INSERT INTO sessioninfo (id, session_id, msisdn, device_id, created_at, name, avatar) VALUES (1, ?, ?, ?, 0, NULL, 0)",
            arrayOf("old-session", "992935550066", "old-device")
        )
        val screen = Screen.start(follow = false)
        screen.awaitNext()
        assertEquals(MainActivity::class.java.name, shadowOf(screen.shown).nextStartedActivity.component!!.className)
        val account = EntryEndpoints.ACCOUNTS["+992935550066"]!!
        assertEquals(account.tokens.last(), EncryptedPrefs.getInstance(app).token)
        assertNull(runBlocking { DB.getInstance(app).newDao().getSessionInfo() })
    }
}
