/*
 * Taps the more tab's update button under Robolectric and checks one of two outcomes. Either the
 * download is queued as unique work in a test WorkManager, run once its constraints are released
 * and written into the cache, or the update sheet is shown. updateTapped prepares WorkManager, the
 * storage permission and storage stats before the app starts, then waits for the home data's
 * update URL before looking for the button.
 */
package ru.torronor.torronor.megafon.personal_cab

import android.Manifest
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowStatFs
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.pin.until
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/** The app's update: the more tab's update button downloads the new version named by the home data into the cache. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppUpdateTest {

    /** The more tab's update button tapped, signed in as [phone]. */
    private fun updateTapped(app: App, phone: String): Screen {
        // Swaps in WorkManager's test instance with the app's own configuration, so getInstance
        // returns it and its test driver can release constraints.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Any StatFs on external storage now reports 100_000 blocks total, free and available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
        CabinetSession.signIn(app, phone)
        val screen = Screen(Robolectric.buildActivity(MainActivity::class.java).setup())
        val home = ViewModelProvider(screen.activity as MainActivity)[HomeViewModel::class.java]
        screen.until("the home data") { home.mainData.value?.updateInfo?.url != null }
        screen.step("click:more_nav_graph")
        screen.until("the more list") { (screen.find("recycler_view") as? RecyclerView)?.adapter?.itemCount ?: 0 > 0 }
        val sections = screen.find("recycler_view") as RecyclerView
        // Each failed check scrolls one position further, wrapping by the item count: with 4 rows
        // it visits 0, 1, 2, 3, 0 and so on until the button is bound; false.also keeps the check
        // failing after the scroll.
        var section = 0
        screen.until("the update button") {
            screen.find("update_button") != null || false.also { sections.scrollToPosition(section++ % sections.adapter!!.itemCount) }
        }
        screen.step("click:update_button")
        return screen
    }

    @Test
    fun theNewVersionIsDownloadedFromTheMoreTab() {
        val app = RuntimeEnvironment.getApplication() as App
        updateTapped(app, "+992900002201")

        val work = WorkManager.getInstance(app)
        val download = CabinetSession.await("the download queued", { work.getWorkInfosForUniqueWork("download_worker_name").get().firstOrNull() })
        // The queued work waits on its constraints; the test driver marks them all met so the
        // download runs.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(download.id)
        CabinetSession.await("the download", { work.getWorkInfoById(download.id).get()?.state }) { it.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(download.id).get()!!.state)
        val apk = File(app.cacheDir, "AppUpdate" + SharedPrefs.getInstance(app).lastNFVersion + ".apk")
        // An APK is a ZIP archive, and ZIP files begin with the bytes PK.
        assertTrue(apk.readText().startsWith("PK"))
        assertTrue(MainActivity.isApkDownloaded)
    }

    @Test
    fun theUpdateSheetShowsTheDownload() {
        val app = RuntimeEnvironment.getApplication() as App
        val screen = updateTapped(app, "+992900002202")
        screen.until("the update sheet") { screen.find("tv_status") != null }
    }
}
