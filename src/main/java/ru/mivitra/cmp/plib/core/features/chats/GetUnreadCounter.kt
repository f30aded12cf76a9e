/*
 * Reads the unread count from the first matching event. The Single fails on an error result, on a
 * chat id that differs from the one requested, or through the adapter timeout.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigInteger
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_NotRead_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

/**
 * Waits for the Chat_NotRead_Rsp of a request already submitted under requestId and gives the
 * number of messages of chatId not read yet.
 */
class GetUnreadCounter(
    private val chatId: Long,
    requestId: Long,
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_NotRead_Rsp, requestId) {

    /**
     * Only events that pass byTypeAndId are decoded. assertErrors runs on each one before
     * firstOrError, so an error it throws fails the Single.
     */
    fun single(events: Observable<PlibEvent>): Single<Long> =
        events
            .filter(::byTypeAndId)
            .map { Chat_NotRead_Rsp(it.rawObject) }
            .doOnNext { assertErrors(it.rsp) }
            .firstOrError()
            .map {
                // rspToInd turns the response header into a chats result code, and any value other
                // than ok becomes a RequestError.
                val reslt = rspToInd(it.rsp)
                if (reslt != TorronorAPI_Chats_Reslt.ok)
                    throw firstLog(TorronorException.RequestError("$serviceName: Error [$reslt] on NotRead action"))
                // BigInteger is compared by value here: chatId 42 matches chat_id 42, and any
                // other id raises IllegalStateOrData.
                if (it.chat_id != BigInteger.valueOf(chatId))
                    throw firstLog(TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested chat_id: ${it.chat_id} != $chatId"))
                it.not_read
            }
            .adapterTimeout { requestId }
}
