package ru.mivitra.cmp.plib

import android.app.Application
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

/** Job: sign in to the chat backend (the plib stand-in) and stay online, then load the profile. */
@RunWith(RobolectricTestRunner::class)
// PlibClientHolder is instrumented so that its System.loadLibrary("plib") is a no-op: the stand-in is Java.
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class PlibSessionTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun signsInStaysOnlineAndLoadsTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        val koin = StandAloneContext.startKoin(MessengerData.plib(app))
        PlibBackend.get().register("992900000001", "device-1")

        val registrar = koin.koinContext.get<TorronorBackend.RegistrarService>()
        registrar.accountLogin("992900000001", "session-1", "device-1").blockingAwait(30, TimeUnit.SECONDS)

        assertEquals(SessionModel.ClientStatus.Online, SessionModel.clientStatus)
        val profile = koin.koinContext.get<TorronorBackend.ContactService>().accountGetProfile()
            .timeout(30, TimeUnit.SECONDS).blockingGet()
        assertEquals("992900000001", profile.msisdn)
        assertTrue(koin.koinContext.get<TorronorBackend.SessionService>().ping(10))
        // the user has no contacts: only the user's own number is reported online
        val online = registrar.observeOnlineStatuses().take(1, TimeUnit.SECONDS).filter { it.online }.toList().blockingGet()
        assertEquals(emptyList<String>(), online.map { it.msisdn }.filter { it != "992900000001" })
    }
}
