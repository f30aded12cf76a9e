/*
 * Places a call: submit builds a DialRequest, hands it to PlibAdapter, and resolves with the call
 * parameters from the matching Dial response event. The request id returned by submitRequest is
 * what links the shared event stream back to this request. applyToDialRsp then decodes the raw
 * event and turns any non-ok result code into an error instead of a value.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.dials.Dial
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.PlibEventsSource
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Dial_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import ru.mivitra.cmp.plib.api.errors.TorronorException
import timber.log.Timber

class DialRequestAction(
    private val number: String,
    private val callId: String,
    private val channel: Int
) : SipServiceActionHandler() {

    private val sessionModel: SessionModel = SessionModel
    private val eventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().get()
    private val pliba: PlibAdapter = get()

    fun submit(): Single<Dial.Params> {

        // Defer builds the request on each subscription, so every subscriber submits a separate
        // dial and reads the current userMsisdn.
        return Single.defer {

            val request = DialModel.Action.DialRequest(
                rcptNumber = number,
                thisNumber = sessionModel.userMsisdn,
                callId = callId,
                channel = channel
            )

            // Only events whose requestId equals the returned urid and whose type is Dial_Rsp
            // pass, and firstOrError keeps just the first of them, failing if the stream ends
            // before one arrives.
            pliba.submitRequest(request).flatMap { urid ->

                // Wait for the Dial response that belongs to this request
                eventsSource.filter { it.requestId == urid && it.isOfType(TorronorAPI_Ind.Dial_Rsp) }
                    .compose(applyToDialRsp)
                    .firstOrError()
            }
        }
    }

    /**
     * Each event is wrapped as Dial_Rsp, its result code passes through the inherited
     * assertErrors, and only then is it compared with ok below.
     */
    private val applyToDialRsp =
        ObservableTransformer<PlibEvent, Dial.Params> { upstream ->
            upstream
                .doOnDispose { Timber.tag("PLIB/RX").v("applyToGetMessages disposed") }
                .map { Dial_Rsp(it.rawObject) }
                .map {
                    assertErrors(it.rsp)
                    it
                }
                .map { rsp ->
                    if (rsp.rsp != TorronorAPI_Result.ok.ordinal) {
                        // The message names the result through swigToEnum, so the numeric code is
                        // shown as its enum constant rather than a bare number.
                        throw TorronorException.RequestError(
                            "${this.serviceName}: Dial request failed with response ${
                                TorronorAPI_Result.swigToEnum(
                                    rsp.rsp
                                )
                            }"
                        )
                    } else {
                        // Carries the confirmed call id, destination and source numbers and the
                        // voice server from the response, not the values that were sent.
                        Dial.Params(
                            rsp.call_id,
                            rsp.dnum,
                            rsp.snum,
                            rsp.voice_server
                        )
                    }
                }
        }
}
