package ru.mivitra.life

import android.Manifest
import androidx.work.WorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mivitra.life.ui.MainActivity
import ru.torronor.torronor.megafon.Screen

/**
 * Job: the messenger's screens, started with a session and the contacts permission, schedule the
 * periodic contact upload (ContactSynchronizationTask), which puts the first full sync in WorkManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ContactUploadTest {

    @Test
    fun aSignedInStartSchedulesTheContactUpload() = with(MainScreen) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        signIn("992900000048")
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        val work = WorkManager.getInstance(app)
        screen.until("the first contact sync in WorkManager") {
            work.getWorkInfosForUniqueWork("Torronor:ContactSyncOnStartup").get().isNotEmpty()
        }
    }
}
