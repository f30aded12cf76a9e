/*
 * Logs a fixed connection-lost warning for each client status it receives, without inspecting the
 * status value.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Consumer
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import timber.log.Timber

internal object ConnectionLostLogger : Consumer<SessionModel.ClientStatus> {
    override fun accept(status: SessionModel.ClientStatus) {
        Timber.tag("SIP_CALL.callEvents").w("startConnectionMonitor(): connection lost")
    }
}
