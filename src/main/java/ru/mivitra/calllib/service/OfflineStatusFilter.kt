/*
 * Passes only client statuses equal to Offline, dropping every other status value.
 */
package ru.mivitra.calllib.service

import io.reactivex.functions.Predicate
import ru.mivitra.cmp.plib.core.features.session.SessionModel

internal object OfflineStatusFilter : Predicate<SessionModel.ClientStatus> {
    override fun test(it: SessionModel.ClientStatus): Boolean {
        return it == SessionModel.ClientStatus.Offline
    }
}
