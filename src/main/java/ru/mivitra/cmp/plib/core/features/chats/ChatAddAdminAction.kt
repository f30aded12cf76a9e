/*
 * Sends a request to add admins to a chat and completes once a valid Chat_AddAdmin_Rsp arrives for
 * it. completable builds the whole chain: the request is submitted, then the first matching event
 * is awaited under adapterTimeout keyed by requestId. The response passes result-code assertions
 * and chat-id and ok checks before being reduced to completion.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_AddAdmin_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import java.math.BigInteger

/**
 * RxJava-compatible impl of Synchronized Action-Response call for Chat_AddAdmin
 */
internal class ChatAddAdminAction(
        private val chatId: Long,
        private val adminList: List<String>,
        requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_AddAdmin_Rsp, requestId) {

    /**
     * sendRequest, and with it submitRequest, is called while this chain is built, not when the
     * Completable is subscribed.
     */
    fun completable(events: Observable<PlibEvent>): Completable =
        events
                .let { listen(sendRequest(getRequestModel()), it) }
                .adapterTimeout { requestId }
                .let { assertErrors(it) }
                .let { validateResponse(it) }
                .let { processResponse(it) }
                .logLifecycle()

    private fun sendRequest(requestModel: PlibFunction): Single<Long> {
        return plibAdapter.submitRequest(requestModel, requestId)
    }

    private fun getRequestModel(): PlibFunction =
            RoleBasedGroupChat.Action.AddAdmin(chatId, adminList)

    /**
     * Events are subscribed only after the request emits, and its Long value is ignored. Only the
     * first event accepted by byTypeAndId is taken, so the Single fails if the stream ends before
     * one arrives.
     */
    private fun listen(request: Single<Long>, events: Observable<PlibEvent>): Single<Chat_AddAdmin_Rsp> =
        request.flatMap {
            events
                .filter(::byTypeAndId)
                .firstOrError()
                .map { Chat_AddAdmin_Rsp(it.rawObject) }
        }

    /**
     * Inside map, assertErrors(rsp) receives an Int, so it calls the inherited check rather than
     * this overload. A throw there becomes the Single's error.
     */
    private fun assertErrors(
            observable: Single<Chat_AddAdmin_Rsp>
    ): Single<Chat_AddAdmin_Rsp> =
            observable.map { it.apply { assertErrors(rsp) } }

    private fun validateResponse(responseObservable: Single<Chat_AddAdmin_Rsp>): Single<Chat_AddAdmin_Rsp> =
            responseObservable.map {
                // chat_id is a BigInteger, so the requested id is widened before comparing.
                // Kotlin's != uses equals, so 42 matches 42 by value.
                if (it.chat_id != java.math.BigInteger.valueOf(chatId)) {
                    throw firstLog(TorronorException.IllegalStateOrData(
                            "$serviceName: response metadata differs from requested chat_id: " +
                                    "${it.chat_id} != ${java.math.BigInteger.valueOf(chatId)}"
                    ))
                }

                // This check runs after the chat-id check, so a reply for another chat is reported
                // as a mismatch even when its result is also not ok.
                if (!isOk(it)) {
                    throw firstLog(TorronorException.IllegalStateOrData(
                            "$serviceName: response error ${it.rsp}"
                    ))
                }

                it
            }

    private fun isOk(rsp: Chat_AddAdmin_Rsp): Boolean {
        return rspToInd(rsp.rsp) == TorronorAPI_Chats_Reslt.ok
    }

    private fun processResponse(responseObservable: Single<Chat_AddAdmin_Rsp>): Completable =
            responseObservable.ignoreElement()

    override val tag: String get() {
        return super.tag
    }

    override val logActionName: String get() = "Chat_AddAdmin/ChatAddAdminAction"
}
