package ru.mivitra.calllib

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import ru.mivitra.calllib.service.SipCallService

/**
 * SipCallService as the system runs it (Robolectric starts no service by itself): [run] hands it
 * each command that the app has sent it since, in order; [actions] lists them.
 */
class CallService {
    private var service: ServiceController<SipCallService>? = null
    private var startId = 0
    val actions = mutableListOf<String>()

    fun run() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedService ?: return
            if (intent.component?.className != SipCallService::class.java.name) continue
            actions += intent.action.orEmpty()
            service = (service ?: Robolectric.buildService(SipCallService::class.java).create())
                .withIntent(intent).startCommand(0, ++startId)
        }
    }
}
