/*
 * Reads whether GSM calls are routed to SIP, using the same chain as the badge request: submit,
 * store the id, wait for the matching reply, then check the result. The reply is parsed as
 * GetRouteDirection_Rsp, and its direction field is reduced to a Boolean.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.GetRouteDirection_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

class GetRouteDirectionActionHandler : SipServiceActionHandler(TorronorAPI_Ind.GetRouteDirection_Rsp) {

    fun single(plibEventsSource: PublishSubject<PlibEvent>): Single<Boolean> =
        get<PlibAdapter>().submitRequest(DialModel.Action.GetRouteDirection)
            .doOnSuccess { requestId = it }
            .flatMap { plibEventsSource.filter { byTypeAndId(it) }.firstOrError() }
            .map { GetRouteDirection_Rsp(it.rawObject) }
            .map {
                assertErrors(it.rsp)
                val result = TorronorAPI_Result.swigToEnum(it.rsp)
                // Throwing inside map turns the Single into an error that carries the
                // RequestError.
                if (result != TorronorAPI_Result.ok)
                    throw TorronorException.RequestError("$serviceName: Error [$result](${it.rsp}) on get route direction.")
                        .firstLog()
                // Direction 1 means GSM calls are routed to SIP
                1 == it.direction.toInt()
            }
}
