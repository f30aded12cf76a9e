package ru.torronor.torronor.megafon.personal_cab

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.main.main_app.MainActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.fragments.home.util.custom_update.UpdateAppWorkManager
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.home.HomeViewModel
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/** The app's update: the download the more tab starts fetches the new version named by the home data into the cache. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

    @Test
    fun theNewVersionIsDownloaded() {
        val app = RuntimeEnvironment.getApplication() as App
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        CabinetSession.signIn(app, "+992900002201")
        val home = HomeViewModel(app)
        home.requestMainData("MoreFragment")
        val url = CabinetSession.await("the update's address", { home.mainData.value?.updateInfo?.url })

        // As the more tab's update button enqueues it
        val download = OneTimeWorkRequestBuilder<UpdateAppWorkManager>().setConstraints(
            Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).setRequiresStorageNotLow(true).build()
        ).setInputData(workDataOf(Pair("KEY_DOWNLOAD_URL", url))).build()
        val work = WorkManager.getInstance(app)
        work.beginUniqueWork("download_worker_name", ExistingWorkPolicy.KEEP, download).enqueue().result.get()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(download.id)
        CabinetSession.await("the download", { work.getWorkInfoById(download.id).get()?.state }) { it.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(download.id).get()!!.state)

        val apk = File(app.cacheDir, "AppUpdate" + SharedPrefs.getInstance(app).lastNFVersion + ".apk")
        assertTrue(apk.readText().startsWith("PK"))
        assertTrue(MainActivity.isApkDownloaded)
    }
}
