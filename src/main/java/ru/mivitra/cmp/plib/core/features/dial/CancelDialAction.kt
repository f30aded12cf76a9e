/*
 * Cancels an outgoing dial. The request goes out through PlibAdapter and the returned request id
 * is kept in requestId; the reply is then taken from the shared event stream, validated and turned
 * into Dial.Params. assertErrors runs before the result-code check, so a reply with missing fields
 * fails before its code is looked at.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.dials.Dial
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.asResultInd
import ru.mivitra.cmp.plib.helpers.int
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Cancel_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

internal class CancelDialAction(
    private val number: String,
    private val callId: String
) : SipServiceActionHandler(TorronorAPI_Ind.Cancel_Rsp) {

    fun single(
        plibEventsSource: PublishSubject<PlibEvent>
    ) = get<PlibAdapter>()
        .submitRequest(DialModel.Action.CancelDial(number, callId))
        .doOnSuccess { requestId = it }
        .flatMap {
            // Only the first event passing byTypeAndId is used. firstOrError turns a stream that
            // completes without such an event into an error, and adapterTimeout reads requestId
            // through a lambda, so it sees the value set just above.
            plibEventsSource
                .filter(::byTypeAndId)
                .adapterTimeout(requestId = { requestId })
                .firstOrError()
                .map { Cancel_Rsp(it.rawObject) }
                .map { rspObject ->
                    assertErrors(rspObject)

                    // Any result code other than ok fails the Single with RequestError, wrapped by
                    // firstLog; the code is shown through asResultInd.
                    if (rspObject.rsp != TorronorAPI_Result.ok.int) {
                        throw firstLog(
                            TorronorException.RequestError(
                                "$serviceName: Plib error in response ($type) ${
                                    rspObject.rsp.asResultInd
                                } on CancelDial action"
                            )
                        )
                    }
                    // The fourth parameter, which toDialIncoming fills from voice_server, is an
                    // empty string here.
                    Dial.Params(
                        rspObject.call_id,
                        rspObject.dnum,
                        rspObject.snum,
                        ""
                    )
                }
        }

    /**
     * Runs the base check on the result code first, then rejects a reply that lacks any of
     * call_id, dnum or snum, so the Dial.Params built afterwards gets non-null fields.
     */
    fun assertErrors(rsp: Cancel_Rsp) {
        super.assertErrors(rsp.rsp)
        if (rsp.call_id == null || rsp.dnum == null || rsp.snum == null) {
            throw firstLog(
                TorronorException.IllegalStateOrData(
                    "Illegal data in the response from the backend ${rsp.toLog()}"
                )
            )
        }
    }
}
