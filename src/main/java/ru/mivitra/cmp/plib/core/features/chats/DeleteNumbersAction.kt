/*
 * Waits on a plib event stream for the reply to a request that deletes numbers from chat chatId,
 * and yields the reply's hindex or a RequestError. Matching, logging and error checks run as for
 * the chat-delete reply. On success, the returned chat_id is also compared with chatId.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_DelNum_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

class DeleteNumbersAction(
    private val chatId: Long,
    requestId: Long,
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_DelNum_Rsp, requestId) {

    fun observe(events: Observable<PlibEvent>): Single<Long> =
        events
            .filter(::byTypeAndId)
            .map { Chat_DelNum_Rsp(it.rawObject) }
            .doOnNext { Timber.tag("PLIB/CHAT").v(it.toLog()) }
            .doOnNext { assertErrors(it.rsp) }
            .flatMapSingle {
                val reslt = TorronorAPI_Chats_Reslt.swigToEnum(it.rsp)
                if (reslt == TorronorAPI_Chats_Reslt.ok) {
                    // A differing chat_id does not fail the Single; it is only noted in the log
                    // and the hindex is still emitted.
                    Timber.tag("PLIB/CHAT").noteIf(
                        it.chat_id.toLong() != chatId,
                        "$serviceName: Response not validate by adapter but accepted by plib. " +
                            "Deleting participants from the chat, requested chat id $chatId != " +
                            "returned chat id${it.chat_id}"
                    )
                    Single.just(it.hindex.toLong())
                } else {
                    Single.error(
                        TorronorException.RequestError(
                            "$serviceName Error [$reslt] while deleting participants from the chat #$chatId"
                        )
                    )
                }
            }
            .firstOrError()
}
