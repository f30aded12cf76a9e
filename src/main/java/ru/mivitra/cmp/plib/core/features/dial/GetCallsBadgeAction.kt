/*
 * Asks the SIP service for the call badge counter and emits it as a Single<Long>. The request goes
 * through PlibAdapter and its id is stored. The first event on the shared stream that byTypeAndId
 * accepts is read as the CallsBadge_Rsp reply, and any result other than ok fails the Single.
 */
package ru.mivitra.cmp.plib.core.features.dial

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.CallsBadge_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Result

class GetCallsBadgeAction : SipServiceActionHandler(TorronorAPI_Ind.CallsBadge_Rsp) {

    fun single(plibEventsSource: PublishSubject<PlibEvent>): Single<Long> =
        get<PlibAdapter>().submitRequest(DialModel.Action.GetCallBadge)
            .doOnSuccess { requestId = it }
            .flatMap {
                plibEventsSource.filter { byTypeAndId(it) }.firstOrError()
            }
            .map { CallsBadge_Rsp(it.rawObject) }
            .map {
                assertErrors(it.rsp)
                val result = TorronorAPI_Result.swigToEnum(it.rsp)
                if (result != TorronorAPI_Result.ok)
                    throw TorronorException.RequestError("$serviceName: Error [$result](${it.rsp}) on get call badge counter.")
                        .firstLog()
                it.badge
            }
}
