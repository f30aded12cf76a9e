/*
 * Fetches a batch of final messages for one chat by submitting a request to the adapter and
 * waiting for the matching reply on a shared event stream. The Single built by `single` runs four
 * stages in order: submit the request, wait for the first matching response event, enforce the
 * adapter timeout, then check the result code. Each message is converted to chat content, and the
 * highest final hindex seen is recorded. The `requestId` passed to the parent handler links the
 * submitted request to its response.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.features.chats.ChatServiceActionHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepFinalEx_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class GetFinalMessagesExAction constructor(
    private val chatId: Long,
    private val hindex: Long,
    private val count: Int,
    private val loadFullMessages: Boolean,
    requestId: Long
) : ChatServiceActionHandler(
    type = TorronorAPI_Ind.Chat_GetMsgsRepFinalEx_Rsp,
    requestId = requestId
) {

    init {
        log("params: (chatId=$chatId, hindex=$hindex, count=$count, loadFullMessages=$loadFullMessages)")
    }

    /**
     * The event subject is subscribed to only after the submission Single emits, and the Long it
     * emits is ignored.
     */
    fun single(plibEventsSource: PublishSubject<PlibEvent>): Single<FinalMessagesList> {
        return request()
            .listen(plibEventsSource)
            .adapterTimeout(requestId = { requestId })
            .assertErrors()
            .processResponse()
    }

    /**
     * The parent check runs first. Here `ok` and `no_msg` both pass, and any other code is thrown
     * as a logged RequestError on the Single.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        when (TorronorAPI_Chats_Reslt.swigToEnum(rsp)) {
            TorronorAPI_Chats_Reslt.ok,
            TorronorAPI_Chats_Reslt.no_msg -> Unit
            else -> throw firstLog(
                TorronorException.RequestError(
                    "$serviceName: Error [${TorronorAPI_Chats_Reslt.swigToEnum(rsp)}]($rsp) on Chat_GetMsgsRepFinalEx_Req"
                )
            )
        }
    }

    private fun request(): Single<Long> {
        val getMsgs = MessageAction.GetFinalMessagesEx(
            chatId = chatId,
            hindex = hindex,
            count = count,
            loadFullMessages = loadFullMessages
        )
        return plibAdapter.submitRequest(getMsgs, requestId)
    }

    private fun Single<Long>.listen(
        plibEventsSource: PublishSubject<PlibEvent>
    ): Single<Chat_GetMsgsRepFinalEx_Rsp> {
        // The inherited `byTypeAndId` filter picks the reply. `firstOrError` takes the first match
        // and errors with NoSuchElementException if the subject completes first.
        return flatMap { _ ->
            plibEventsSource
                .filter(::byTypeAndId)
                .firstOrError()
                .map { plibEvent ->
                    Chat_GetMsgsRepFinalEx_Rsp(plibEvent.rawObject)
                }
        }
    }

    /**
     * Throwing inside `map` turns a bad result code into an error on the Single.
     */
    private fun Single<Chat_GetMsgsRepFinalEx_Rsp>.assertErrors() = map { response ->
        assertErrors(response.rsp)
        response
    }

    private fun Single<Chat_GetMsgsRepFinalEx_Rsp>.processResponse() = map { response ->

        val chatId = response.chat_id
        val messages = response.msgs

        log("processResponse() Chat_GetMsgsRepFinalEx_Rsp ${response.rsp}\n${messages.toLog()}")

        // The maximum starts at 0, so a reply with no messages yields 0. For final hindexes 5, 9
        // and 7, it yields 9.
        var maxHindex = 0L
        val finalMessages = mutableListOf<ChatMessage.Content>()

        // Messages are not read when the response code is 8
        if (response.rsp != 8) {
            // The native vector reports its size as a Long, and it is narrowed to Int for
            // indexing.
            for (x: Int in 0 until messages.size().toInt()) {
                messages[x].toChatMessageContent(chatId)
                    .also { message ->
                        if (message.finalHindex > maxHindex) maxHindex = message.finalHindex
                        finalMessages.add(message)
                    }
            }
        }

        FinalMessagesList(
            maxFinalHindex = maxHindex,
            list = finalMessages
        )
    }
}
