package ru.mivitra.component.domain.interactor.badges

import io.reactivex.Completable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.TorronorBackend

/**
 * Missed calls as the backend counts them for the user; setting it to zero clears them there.
 */
class MissedCallsCounterBkendValueSource(
    private val sipService: TorronorBackend.SipService,
    private val pushService: TorronorBackend.PushService
) : BadgeValueSource {

    override fun get(): Single<Int> = sipService.getCallsBadge().map { it.toInt() }

    override fun set(value: Int): Completable = Completable.fromAction {
        if (value == 0) pushService.clearMissedCalls()
    }
}
