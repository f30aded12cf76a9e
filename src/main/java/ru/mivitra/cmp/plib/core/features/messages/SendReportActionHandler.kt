/*
 * Submits a message status report and completes once the matching Rep_Rsp arrives with an ok
 * result. The request id comes back from the submit call and is stored in the inherited requestId.
 * The event filter and adapterTimeout then both read that field.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Msg_Result
import ru.mivitra.cmp.plibwrapper.Rep_Rsp
import timber.log.Timber

class SendReportActionHandler(private val messageReport: ChatMessage.StatusReport) : MessageServiceActionHandler(TorronorAPI_Ind.Rep_Rsp) {

    fun complete(plibEventsSource: PublishSubject<PlibEvent>): Completable {
        return get<PlibAdapter>().submitRequest(messageReport)
                .doOnSuccess { requestId = it }
                .flatMap {
                    plibEventsSource
                            .filter { byTypeAndId(it) }
                            .firstOrError()
                            .adapterTimeout { requestId }
                }
                .map { Rep_Rsp(it.rawObject) }
                .flatMapCompletable { rsp ->
                    assertErrors(rsp.rsp)
                    // assertErrors runs first and can fail the chain on its own. Any code it lets
                    // through that is still not ok becomes a RequestError below.
                    val result = TorronorAPI_Msg_Result.swigToEnum(rsp.rsp)
                    Timber.tag("PLIB/RX").d("Message report sent, response code received: $result")
                    if (result == TorronorAPI_Msg_Result.ok) {
                        Completable.complete()
                    } else {
                        Completable.error(TorronorException.RequestError("Message report [$messageReport] sending error [$result].").firstLog())
                    }
                }
    }
}
