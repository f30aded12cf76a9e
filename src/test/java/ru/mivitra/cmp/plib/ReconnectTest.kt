package ru.mivitra.cmp.plib

import android.app.Application
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plibwrapper.PlibBackend
import ru.mivitra.component.MessengerData

/** Job: a session whose connection drops goes offline, and the reconnect worker brings it back online once the network is there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class ReconnectTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun theReconnectWorkerBringsTheSessionBackOnline() {
        val app = RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.startKoin(MessengerData.plib(app)).koinContext
        MessengerData.signIn(koin, "992900000002")

        PlibBackend.get().dropConnection("992900000002")
        val work = WorkManager.getInstance(app)
        // once online again, the session cancels its reconnect work
        assertTrue(MessengerData.awaitTrue(app) {
            work.getWorkInfosForUniqueWork("PLIB.ONLINE").get().isNotEmpty() && SessionModel.clientStatus == SessionModel.ClientStatus.Online
        })
        val profile = koin.get<TorronorBackend.ContactService>().accountGetProfile().timeout(30, TimeUnit.SECONDS).blockingGet()
        assertEquals("992900000002", profile.msisdn)
        // back online, the account's own status is asked for again
        assertTrue(MessengerData.awaitTrue(app) { koin.get<TorronorBackend.RegistrarService>().getAccountStatus().msisdn == "992900000002" })
    }
}
