/*
 * Sets the GSM-to-SIP routing direction and completes once the service confirms it. The
 * constructor's Boolean becomes direction 1 for true or 0 for false and is sent through
 * PlibAdapter. The matching SetRouteDirection_Rsp reply is checked before the Completable
 * completes.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result
import ru.mivitra.cmp.plibwrapper.SetRouteDirection_Rsp

class SetRouteDirectionActionHandler(private val routeGsmToSip: Boolean) :
    SipServiceActionHandler(TorronorAPI_Ind.SetRouteDirection_Rsp) {

    fun complete(plibEventsSource: PublishSubject<PlibEvent>): Completable =
        get<PlibAdapter>().submitRequest(DialModel.Action.SetRouteDirection((if (routeGsmToSip) 1 else 0).toShort()))
            .doOnSuccess { requestId = it }
            .flatMap { plibEventsSource.filter { byTypeAndId(it) }.firstOrError() }
            .map { SetRouteDirection_Rsp(it.rawObject) }
            .doOnSuccess {
                assertErrors(it.rsp)
                val result = TorronorAPI_Result.swigToEnum(it.rsp)
                if (result != TorronorAPI_Result.ok)
                    throw TorronorException.RequestError("$serviceName: Error [$result](${it.rsp}) on set route direction. Request: ${if (routeGsmToSip) 1 else 0}")
                        .firstLog()
            }
            .ignoreElement()
}
