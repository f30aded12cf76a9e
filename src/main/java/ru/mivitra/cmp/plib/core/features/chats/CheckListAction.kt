/*
 * Turns the native reply to a chat-list check into a Chat.History value. observe narrows the
 * shared event stream to the Chat_CheckList_Rsp event for this request id. It then wraps the raw
 * object, logs it, runs assertErrors on the result code and maps that code to a history state.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_CheckList_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

import timber.log.Timber

class CheckListAction(
        requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_CheckList_Rsp, requestId) {

    fun observe(events: Observable<PlibEvent>): Single<Chat.History> {
        // firstOrError ends after the first matching reply; if the source completes before one
        // arrives, the Single fails with NoSuchElementException.
        return events
                .filter(::byTypeAndId)
                .map { Chat_CheckList_Rsp(it.rawObject) }
                .doOnNext { Timber.tag("PLIB/CHAT").v(it.toLog()) }
                .doOnNext { assertErrors(it.rsp) }
                .map {
                    when (val result = TorronorAPI_Chats_Reslt.swigToEnum(it.rsp)) {
                        TorronorAPI_Chats_Reslt.ok, TorronorAPI_Chats_Reslt.no_chat -> {
                            Chat.History.Actual
                        }
                        TorronorAPI_Chats_Reslt.index_old -> {
                            Chat.History.Behind
                        }
                        TorronorAPI_Chats_Reslt.index_overlapped -> {
                            Chat.History.Illegal
                        }
                        else -> {
                            // Any other code becomes a RequestError thrown inside map, which the
                            // Single delivers as its error.
                            throw TorronorException.RequestError(
                                    serviceName + ": Error [$result] while checking chat list"
                            )
                        }
                    }
                }
                .firstOrError()
    }


}
