/*
 * Waits on a shared event stream for the chat-list response that matches this handler's type and
 * request id, logs it and checks its result code before turning it into chats. Both entry points
 * use only the first matching event: single gathers the chats into one list, and observe emits
 * them one at a time. index_old and index_overlapped throw IllegalStateOrData. no_chat and ok give
 * no chats. not_last and last convert the chat vector, and any other code becomes RequestError.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.chats.Chat
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.ChatVector
import ru.mivitra.cmp.plibwrapper.Chat_GetList_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

/**
 * Handles the response with the list of current account chats
 */
class GetChatsAction(
        private val skipDeleted: Boolean,
        private val skipInconsistent: Boolean,
        requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_GetList_Rsp, requestId) {

    /**
     * Read only while a list response is being converted, so the msisdn passed on is the session's
     * value at that moment, not at construction.
     */
    private val sessionModel = SessionModel

    /**
     * Emits the chats of the first matching response as a single list
     */
    fun single(events: Observable<PlibEvent>): Single<List<Chat>> = events
            .filter { byTypeAndId(it) }
            .map { Chat_GetList_Rsp(it.rawObject) }
            .doOnNext { Timber.tag("PLIB/CHAT").v(it.toLog()) }
            .doOnNext { assertErrors(it.rsp) }
            .firstOrError()
            .flatMap { processResponseAsList(it) }


    /**
     * Provide a list of chats with separate emits for every item in list
     */
    fun observe(events: Observable<PlibEvent>): Observable<Chat> = events
            .filter { byTypeAndId(it) }
            .take(1)
            .map { Chat_GetList_Rsp(it.rawObject) }
            .doOnNext { Timber.tag("PLIB/CHAT").v(it.toLog()) }
            .doOnNext { assertErrors(it.rsp) }
            .flatMap { processResponse(it) }

    /**
     * Base checks run first. An exception thrown here inside doOnNext becomes the stream's error
     * signal, so processResponse is never reached for these codes.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        when (TorronorAPI_Chats_Reslt.swigToEnum(rsp)) {
            TorronorAPI_Chats_Reslt.index_old -> throw TorronorException.IllegalStateOrData("$serviceName: Illegal history index, request all chats recommended.")
            TorronorAPI_Chats_Reslt.index_overlapped -> throw TorronorException.IllegalStateOrData("$serviceName: Illegal history index, request all chats recommended.")
            else -> Unit
        }
    }

    /**
     * Yields an empty list when processResponse completes without items, as it does for no_chat
     * and ok.
     */
    private fun processResponseAsList(rsp: Chat_GetList_Rsp): Single<List<Chat>> = processResponse(rsp).toList()

    private fun processResponse(rsp: Chat_GetList_Rsp): Observable<Chat> {
        Timber.tag("PLIB/CHAT").d("processResponse(rsp: Chat_GetList_Rsp): ${TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)}")
        val rspInd = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)
        return when (rspInd) {
            // Both codes complete the stream without emitting a chat.
            TorronorAPI_Chats_Reslt.no_chat,
            TorronorAPI_Chats_Reslt.ok ->
                Completable.complete().toObservable()
            // not_last is handled like last: only this one response is read, because single and
            // observe both stop after the first matching event.
            TorronorAPI_Chats_Reslt.not_last,
            TorronorAPI_Chats_Reslt.last -> {
                Timber.tag("PLIB/CHAT").d("TOTAL chats ${rsp.chats.size()}")
                val chats: ChatVector = rsp.chats
                // The session msisdn and both skip flags go to toObservable, which produces the
                // emitted chats.
                chats.toObservable(sessionModel.userMsisdn, skipDeleted, skipInconsistent)
            }
            else ->
                Observable.error { TorronorException.RequestError("$serviceName: Plib error response $rspInd on GetChats action") }
        }
    }
}
