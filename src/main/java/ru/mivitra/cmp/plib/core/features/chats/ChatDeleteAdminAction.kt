/*
 * Removes the listed admins from one chat and completes once a matching, successful reply arrives.
 * completable submits a DeleteAdmin request through plibAdapter, then waits on the shared event
 * stream for the reply that byTypeAndId accepts and wraps it as Chat_DelAdmin_Rsp. The reply then
 * passes a timeout, an error check, a chat-id check and a result check before it is dropped.
 * Nothing is sent until the returned Completable is subscribed.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigInteger
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_DelAdmin_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class ChatDeleteAdminAction(
    private val chatId: Long,
    private val adminList: List<String>,
    requestId: Long
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_DelAdmin_Rsp, requestId) {

    override val tag: String
        get() = super.tag

    override val logActionName: String
        get() = "Chat_DelAdmin/ChatDeleteAdminAction"

    /**
     * The stages are chained, so order matters: validateResponse sees only replies that
     * assertErrors accepted, and an exception thrown in any stage ends the Completable with an
     * error.
     */
    fun completable(events: Observable<PlibEvent>): Completable =
        sendRequest(requestModel)
            .listen(events)
            .adapterTimeout { requestId }
            .assertErrors()
            .validateResponse()
            .processResponse()
            .logLifecycle()

    private fun sendRequest(model: PlibFunction): Single<Long> =
        plibAdapter.submitRequest(model, requestId)

    private val requestModel: PlibFunction
        get() = RoleBasedGroupChat.Action.DeleteAdmin(chatId, adminList)

    private fun Single<Long>.listen(
        events: Observable<PlibEvent>
    ): Single<Chat_DelAdmin_Rsp> =
        this.flatMap {
            // Subscribes to events only after the request has been submitted. firstOrError keeps
            // the first matching event and fails if the stream completes without one.
            events
                .filter(::byTypeAndId)
                .firstOrError()
                .map { event -> Chat_DelAdmin_Rsp(event.rawObject) }
        }

    private fun Single<Chat_DelAdmin_Rsp>.assertErrors(): Single<Chat_DelAdmin_Rsp> =
        this.map {
            assertErrors(it.rsp)
            it
        }

    // The response must belong to the requested chat and carry an ok result
    private fun Single<Chat_DelAdmin_Rsp>.validateResponse(): Single<Chat_DelAdmin_Rsp> =
        map {
            when {
                // chat_id is compared as a BigInteger, so chatId is widened with
                // BigInteger.valueOf. For example, a request for chat 42 answered for chat 43
                // fails here even when the result is ok.
                it.chat_id != BigInteger.valueOf(chatId) -> throw TorronorException.IllegalStateOrData("$serviceName: response metadata differs from requested chat_id: ${it.chat_id} != ${BigInteger.valueOf(chatId)}").firstLog()
                !it.isOk -> throw TorronorException.IllegalStateOrData("$serviceName: response error ${it.rsp}").firstLog()
                else -> it
            }
        }

    private val Chat_DelAdmin_Rsp.isOk: Boolean get() =
        rspToInd(rsp) == TorronorAPI_Chats_Reslt.ok

    /**
     * The caller needs nothing from this reply, so it is discarded and only success or failure
     * reaches the Completable.
     */
    private fun Single<Chat_DelAdmin_Rsp>.processResponse(): Completable =
        this.ignoreElement()
}
