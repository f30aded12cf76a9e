package ru.torronor.torronor.megafon.personal_cab

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.ChallengeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.mega_challenge.MegaChallengeViewModel
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.remains.RemainsViewModel
import ru.torronor.torronor.megafon.utills.Resource

/** Mega challenge: levels taken on, a pack bought completes one and fills another's progress bar; a friend invited completes the invitation level. */
@RunWith(RobolectricTestRunner::class)
class MegaChallengeTest {

    @Test
    fun levelsTakenOnAreCompletedByWhatTheSubscriberDoes() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900001001")
        val challenge = ChallengeViewModel(app)
        for (level in 1..3) {
            challenge.activeLevel(level)
            CabinetSession.await("level $level taken on", { challenge.activeLevelResponse.value })
            challenge.activeLevelResponse.value = null
        }

        val remains = RemainsViewModel(app)
        remains.turnOnPack(ItemBody(301))
        CabinetSession.await("the pack bought", { remains.packServiceTurnOnOffResult.value as? Resource.Success })
        challenge.getProgressBar(3)
        assertEquals(50f, CabinetSession.await("the spending bar", { challenge.progressBarResponse.value }).percentage)
        challenge.sendInvitationToLife("900001999")
        CabinetSession.await("the invitation", { challenge.invitationResponse.value })

        val main = MegaChallengeViewModel(app)
        main.getMainMegaChallenge()
        val levels = CabinetSession.await("the levels", { main.mainMegaChallengeResponse.value })
        assertEquals(listOf(1, 2), levels.completedLevels.map { it.levelDescription.id })
        assertEquals(listOf(3), levels.availableLevels.map { it.levelDescription.id })
    }
}
