/*
 * Sends a create-group-chat request and turns the matching response event into the new chat's id.
 * single() chains the steps in a fixed order. It submits the request, waits for the first matching
 * event, applies the timeout, checks errors, requires an ok result, maps chat_id to Long and logs
 * the lifecycle. An error at any step ends the Single with that error.
 */
package ru.mivitra.cmp.plib.core.features.chats

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plibwrapper.Chat_CreateGroup_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class CreateGroupChatAction(private val name: String,
                                     private val participants: List<String>,
                                     private val description: String?,
                                     requestId: Long)
    : ChatServiceActionHandler(TorronorAPI_Ind.Chat_CreateGroup_Rsp, requestId) {

    override val logActionName: String
        get() = "Chat_CreateGroup/CreateGroupChat"

    /**
     * Nothing is sent until the returned Single is subscribed. The Long emitted by sendRequest
     * only triggers listen. The final value is the chat id, not that Long.
     */
    fun single(events: Observable<PlibEvent>): Single<Long> = sendRequest(getRequestModel())
            .listen(events)
            .adapterTimeout { requestId }
            .assertErrors()
            .validateResponse()
            .processResponse()
            .logLifecycle()

    private fun sendRequest(model: PlibFunction): Single<Long> = plibAdapter.submitRequest(model, requestId)

    private fun getRequestModel(): PlibFunction = Chats.Action.CreateGroupChat(name, participants, description)

    // Once the request is sent, waits for the first matching response event
    private fun Single<Long>.listen(events: Observable<PlibEvent>): Single<Chat_CreateGroup_Rsp> = this
            .flatMap {
                // byTypeAndId picks the events for this handler. firstOrError stops at the first
                // one, or fails if the stream completes before one arrives.
                events.filter(::byTypeAndId)
                        .firstOrError()
                        .map { event -> Chat_CreateGroup_Rsp(event.rawObject) }
            }

    /**
     * This runs before validateResponse, so an error raised from getRsp() takes precedence over
     * the result-code check.
     */
    private fun Single<Chat_CreateGroup_Rsp>.assertErrors(): Single<Chat_CreateGroup_Rsp> = this.map {
        assertErrors(it.getRsp())
        it
    }

    private fun Single<Chat_CreateGroup_Rsp>.validateResponse(): Single<Chat_CreateGroup_Rsp> = this.map {
        if (!isOk(it))
            // Any result code other than ok becomes IllegalStateOrData, with the raw rsp value in
            // the message.
            throw TorronorException.IllegalStateOrData("$serviceName: response error ${it.rsp}")
                    .firstLog()
        else
            it
    }

    private fun isOk(rsp: Chat_CreateGroup_Rsp): Boolean {
        return rspToInd(rsp.rsp) == TorronorAPI_Chats_Reslt.ok
    }

    private fun Single<Chat_CreateGroup_Rsp>.processResponse(): Single<Long> = this.map {
        // chat_id is widened to Long, and that is the single result of the whole chain.
        it.chat_id.toLong()
    }
}
