package ru.torronor.torronor.megafon.personal_cab

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreGroupState
import ru.torronor.torronor.megafon.personal_cab.data.models.more.MoreItemState
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.more.MoreViewModel

/** The more tab: its list comes from api/v2/more, and the call-forwarding switch turns forwarding on. */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    private fun forwardingCalls(model: MoreViewModel): MoreItemState.ForwardingState? =
        model.moreItemState.value.orEmpty().filterIsInstance<MoreGroupState.GroupState>()
            .flatMap { it.component }.filterIsInstance<MoreItemState.ForwardingState>()
            .firstOrNull { it.action == "forwarding_calls" }

    @Test
    fun callForwardingIsTurnedOnAndTheListShowsIt() {
        val app = RuntimeEnvironment.getApplication() as App
        CabinetSession.signIn(app, "+992900000101")
        val model = MoreViewModel(app)

        model.moreRequestExecute()
        val before = CabinetSession.await("the more list", { forwardingCalls(model) })
        assertEquals(false, before.enabled)
        // The list always ends with the logout and the version groups.
        assertTrue(model.moreItemState.value!!.last() is MoreGroupState.AppVersionState)

        model.turnOnCallForwarding("MoreFragment")
        CabinetSession.await("forwarding on", { model.forwardingCallResult.value }) { it.enabled == true && !it.isLoading }

        model.moreRequestExecute()
        CabinetSession.await("the list with forwarding on", { forwardingCalls(model) }) { it.enabled == true }
        assertTrue(model.callForwardingEnabled)
    }
}
