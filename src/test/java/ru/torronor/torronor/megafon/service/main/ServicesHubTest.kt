package ru.torronor.torronor.megafon.service.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.CabinetSession
import ru.torronor.torronor.megafon.service.main.viewmodel.MainServiceViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

/** The services hub: its tiles and slider come from api/v1/main/services for the signed-in subscriber. */
@RunWith(RobolectricTestRunner::class)
class ServicesHubTest {

    @Test
    fun theHubListsTheServiceTilesAndAStrangerGetsAnError() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000701")
        val model = MainServiceViewModel(app)

        model.getMainService()
        val hub = CabinetSession.await("the services", { model.mainServiceResult.value })
        assertEquals("paykar", hub.services!!.first().type)
        assertEquals(true, hub.services!!.first().isLarge)
        assertEquals(ReqStatus.FINISHED, CabinetSession.await("the status", { model.mainServiceReqStatus.value }) { it == ReqStatus.FINISHED })

        EncryptedPrefs.getInstance(app).token = "unknown"
        val stranger = MainServiceViewModel(app)
        stranger.getMainService()
        CabinetSession.await("the error", { stranger.mainServiceError.value })
        assertNull(stranger.mainServiceResult.value)
    }
}
