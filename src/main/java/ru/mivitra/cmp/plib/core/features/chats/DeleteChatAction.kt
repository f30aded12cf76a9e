/*
 * Waits on a plib event stream for the reply to one chat-delete request and turns it into a
 * Single. Events passing byTypeAndId are wrapped as Chat_Delete_Rsp, logged and passed to
 * assertErrors. An ok result then yields the reply's hindex, and any other result yields a
 * RequestError.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_Delete_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

class DeleteChatAction(
    requestId: Long,
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_Delete_Rsp, requestId) {

    fun observe(events: Observable<PlibEvent>): Single<Long> =
        events
            .filter(::byTypeAndId)
            .map { Chat_Delete_Rsp(it.rawObject) }
            .doOnNext { Timber.tag("PLIB/CHAT").v(it.toLog()) }
            .doOnNext { assertErrors(it.rsp) }
            .flatMapSingle {
                val reslt = TorronorAPI_Chats_Reslt.swigToEnum(it.rsp)
                if (reslt == TorronorAPI_Chats_Reslt.ok) {
                    Single.just((it.hindex.toLong()))
                } else {
                    Single.error(TorronorException.RequestError("Plib error response [$reslt] on DeleteChat action"))
                }
            }
            .firstOrError()
}
