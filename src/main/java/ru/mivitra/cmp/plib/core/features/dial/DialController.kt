/*
 * Exposes dial features as RxJava streams. Most public methods build a one-shot action object and
 * run it against plibEventsSource. observeEvents instead turns Dial_Ind events from dialIndSubject
 * into incoming calls. Each incoming call carries a Dial.Confirm that holds the event's requestId;
 * confirmIncomingCall sends that Confirm back to accept the call.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.dials.BackendCallHistoryItem
import ru.mivitra.cmp.plib.api.dials.Dial
import ru.mivitra.cmp.plib.api.dials.isValid
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibEventsSource
import ru.mivitra.cmp.plib.core.abstractions.FeatureController
import ru.mivitra.cmp.plib.helpers.assert
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plibwrapper.Dial_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

public class DialController : FeatureController() {

    /**
     * Unlike the other actions, the dial request is started with submit() and is given no event
     * source here.
     */
    public fun requestDial(number: String, callId: String, channel: Int): Single<Dial.Params> {
        return DialRequestAction(number, callId, channel).submit()
    }

    public fun observeEvents(): Observable<Dial.IncomingCall> {
        // Both subscription and delivery run on the io scheduler. Calls that fail isValid are
        // dropped after mapping.
        return get<PlibEventsSource>().dialIndSubject
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { Timber.tag("PLIB/SIP").v("getDialIndSubject() subscribed") }
            .doOnNext { Timber.tag("PLIB/SIP").v("getDialIndSubject() next item") }
            .map {
                Timber.tag("PLIB/SIP").v("getDialIndSubject() mapping")
                // Only Dial_Ind events are mapped, and any other type throws IllegalStateOrData.
                // The retry() at the end resubscribes to dialIndSubject after any error, so the
                // stream never ends with an error.
                when (it.rawObjectTypeInd) {
                    TorronorAPI_Ind.Dial_Ind -> {
                        // The raw indicator goes through assert() before it is converted. The
                        // event's requestId is kept in the Confirm for confirmIncomingCall.
                        Dial_Ind(it.rawObject)
                            .assert()
                            .toDialIncoming(it.requestId)
                            .also {
                                Timber.tag("PLIB/SIP").d(
                                    "Dial_Ind from=${it.params.srcNumber} to=${it.params.dstNumber} ${it.params.callId}"
                                )
                            }
                    }
                    else -> throw firstLog(
                        TorronorException.IllegalStateOrData(
                            "SipService: Unexpected indicator" +
                                    " [${it.rawObjectTypeInd}] received"
                        )
                    )
                }

            }
            .filter { it.isValid() }
            .doOnError { Timber.tag("PLIB/SIP").e("getDialIndSubject() error ${it.localizedMessage}") }
            .retry()
    }

    public fun confirmIncomingCall(confirm: Dial.Confirm): Completable {
        // Sends the Confirm itself as the request under the original requestId. The reply value is
        // discarded, and only success or error is kept.
        return pliba.submitRequest(confirm, confirm.requestId).ignoreElement()
    }

    /**
     * This action and the ones below take the shared event source and wait for their reply there.
     * complete gives only completion or error, while single gives a value.
     */
    public fun setRoutingFromGsmState(routeGsmToSip: Boolean): Completable {
        return SetRouteDirectionActionHandler(routeGsmToSip).complete(plibEventsSource)
    }

    public fun getRoutingFromGsmState(): Single<Boolean> {
        return GetRouteDirectionActionHandler().single(plibEventsSource)
    }

    public fun cancelDialRequest(
        number: String,
        callId: String
    ): Single<Dial.Params> {
        return CancelDialAction(number, callId).single(plibEventsSource)
    }

    public fun getCallsBadge(): Single<Long> {
        return GetCallsBadgeAction().single(plibEventsSource)
    }

    public fun getCallHistory(historyIndex: Long, requestId: Long): Single<List<BackendCallHistoryItem>> {
        return CallHistoryAction(historyIndex, requestId).single(plibEventsSource)
    }

    public fun callHistoryDelete(callId: String, requestId: Long): Completable {
        return CallHistoryDeleteAction(callId, requestId).complete(plibEventsSource)
    }

}
