/*
 * Logs only the simple class name of each client status it receives, at info level, under the
 * call-events tag.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Consumer
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import timber.log.Timber

internal object ClientStatusLogger : Consumer<SessionModel.ClientStatus> {
    override fun accept(status: SessionModel.ClientStatus) {
        Timber.tag("SIP_CALL.callEvents").i("startConnectionMonitor(): doOnNext ${status::class.java.simpleName}")
    }
}
