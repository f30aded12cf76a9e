/*
 * Waits for the PushToken_Rsp event that answers one push token request and turns its result code
 * into a Completable. observe takes the first event passing byTypeAndId, wraps its raw object,
 * runs assertErrors on the code, then hands it to processResponse, which completes on code 0 and
 * errors otherwise.
 */
package ru.mivitra.cmp.plib.core.features.push

import io.reactivex.Completable
import io.reactivex.Observable
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.ActionHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.RequestIdProvider
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import ru.mivitra.cmp.plibwrapper.PushToken_Rsp
import timber.log.Timber

/**
 * The request id defaults to a fresh one from RequestIdProvider; PushTokenController passes the id
 * returned by submitRequest instead.
 */
class PushTokenSendAction(requestId: Long = RequestIdProvider.next) :
    ActionHandler(TorronorAPI_Ind.PushToken_Rsp, requestId) {

    override val serviceName: String get() = "PushService"

    fun observe(events: Observable<PlibEvent>): Completable = events
        .filter(::byTypeAndId)
        .firstOrError()
        .map { event -> PushToken_Rsp(event.rawObject) }
        .map {
            assertErrors(it.rsp)
            it
        }
        .flatMapCompletable(::processResponse)

    private fun processResponse(rsp: PushToken_Rsp): Completable {
        Timber
            .tag("PLIB/RX")
            .d("")
        val result = TorronorAPI_Result.swigToEnum(rsp.rsp)
        if (rsp.rsp != 0) {
            return Completable.error(
                TorronorException.RequestError("$serviceName: push token not sent, response [$result]")
                    .firstLog()
            )
        }
        return Completable.complete()
    }

}
