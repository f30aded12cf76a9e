/*
 * Relays the backend's incoming-call stream on the given schedulers and starts the call service
 * for each call before passing it on.
 */
package ru.mivitra.torronor.appbase.plib.call

import io.reactivex.Observable
import io.reactivex.Scheduler
import ru.mivitra.cmp.plib.api.TorronorBackend
import ru.mivitra.cmp.plib.api.dials.Dial

/** Each announced call starts the call service, as a call push does. */
class RxDialObserve(
    private val sipService: TorronorBackend.SipService,
    private val sipServiceInteractor: SipServiceInteractor,
    private val subscribeScheduler: Scheduler,
    private val observeScheduler: Scheduler
) : DialObserve {

    /**
     * Nothing starts without a subscriber, and doOnNext follows observeOn, so the service is
     * started on the observe scheduler.
     */
    override fun observe(): Observable<Dial.IncomingCall> =
        sipService.dialObserve()
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)
            .doOnNext { sipServiceInteractor.startIncomingCall(it.params.callId, it.params.srcNumber) }
}
