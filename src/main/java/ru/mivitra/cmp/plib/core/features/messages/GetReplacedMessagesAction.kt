/*
 * Requests the replaced messages of one chat, starting from hindex, and builds a
 * ReplacedMessagesList from the matching response event. single submits the lazily built request
 * model, waits for the first event that passes byTypeAndId, logs the response verbosely, applies a
 * timeout, checks the result code and converts the response, then wraps the whole chain with
 * logLifecycle. Only an ok result yields messages; no_msg passes the check but produces an empty
 * list.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.features.chats.ChatServiceActionHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.asRidHex
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsReplace_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class GetReplacedMessagesAction(
    private val chatId: Long,
    private val hindex: Long,
    private val count: Int,
    requestId: Long
) : ChatServiceActionHandler(
    TorronorAPI_Ind.Chat_GetMsgsReplace_Rsp,
    requestId
) {
    /**
     * Logs the constructor parameters once per instance, with requestId printed through asRidHex.
     */
    init {
        log("params: (chatId=$chatId, hindex=$hindex, count=$count, requestId=${requestId.asRidHex})")
    }

    /**
     * Built on first use and then reused by every call of request on this instance.
     */
    private val requestModel: MessageAction.GetReplacedMessages by lazy {
        MessageAction.GetReplacedMessages(
            chatId, hindex, count
        )
    }

    /**
     * The response is logged before the timeout and the result-code check, so responses with
     * failing codes are still logged.
     */
    fun single(plibEventsSource: PublishSubject<PlibEvent>): Single<ReplacedMessagesList> =
        processResponse(
            assertErrors(
                logResponse(listen(request(), plibEventsSource)).adapterTimeout { requestId }
            )
        ).logLifecycle()

    /**
     * Runs the base check first, then lets ok and no_msg through. For any other code, a response
     * whose chat_id differs from the requested chat raises IllegalStateOrData; otherwise
     * RequestError is raised. Both errors pass through firstLog before they are thrown.
     */
    private fun assertErrors(rsp: Chat_GetMsgsReplace_Rsp) {
        super.assertErrors(rsp.rsp)
        val reslt = rspToInd(rsp.rsp)
        when (reslt) {
            TorronorAPI_Chats_Reslt.ok,
            TorronorAPI_Chats_Reslt.no_msg -> Unit
            else -> {
                if(!validateResponseMetaData(rsp))
                    throw firstLog(TorronorException.IllegalStateOrData(
                        "$serviceName: response metadata differs from requested!"
                    ))
                throw firstLog(TorronorException.RequestError("$serviceName: Error [$reslt]($rsp) on Chat_GetMsgsReplace_Req"))
            }
        }

    }

    private fun request(): Single<Long> =
        plibAdapter.submitRequest(requestModel, requestId)

    /**
     * Subscribes to the event stream only after the submit Single succeeds. firstOrError fails the
     * Single if the stream ends without a matching event.
     */
    private fun listen(source: Single<Long>, plibEventsSource: PublishSubject<PlibEvent>): Single<Chat_GetMsgsReplace_Rsp> =
        source.flatMap {
            plibEventsSource.filter(::byTypeAndId)
                .firstOrError()
                .map { event -> Chat_GetMsgsReplace_Rsp(event.rawObject) }
        }

    private fun logResponse(source: Single<Chat_GetMsgsReplace_Rsp>): Single<Chat_GetMsgsReplace_Rsp> =
        source.doOnSuccess { rsp ->
            logv("response: (chat_id=${rsp.chat_id}, msgs=${rsp.msgs.toLog()}, rsp=${rspToLog(rsp.rsp)})")
        }

    private fun assertErrors(source: Single<Chat_GetMsgsReplace_Rsp>): Single<Chat_GetMsgsReplace_Rsp> =
        source.map {
            assertErrors(it)
            it
        }

    private fun processResponse(source: Single<Chat_GetMsgsReplace_Rsp>): Single<ReplacedMessagesList> =
        source.map { response ->
            val chatId = response.chat_id
            val msgs = response.msgs
            val ret = mutableListOf<ChatMessage.Content>()
            // Keeps the largest replaceHindex seen, starting from 0. For example, replaceHindex
            // values 3, 12 and 8 give 12, while a no_msg response gives an empty list and 0.
            var lastReplacedHindex = 0L
            if(response.hasMessages) {
                (0 until msgs.size().toInt()).forEach { n ->
                    val msg = msgs.get(n)
                    msg.toChatMessageContent(chatId).apply {
                        lastReplacedHindex = maxOf(lastReplacedHindex, this.replaceHindex)
                        ret.add(this)
                    }
                }
            }
            ReplacedMessagesList(lastReplacedHindex, ret)
        }


    /**
     * The response chat_id is a BigInteger, so the requested Long is converted before the two are
     * compared.
     */
    private fun validateResponseMetaData(rsp: Chat_GetMsgsReplace_Rsp): Boolean =
        rsp.chat_id == chatId.toBigInteger()

    /**
     * True only for the ok code; with no_msg, processResponse skips the message vector.
     */
    private val Chat_GetMsgsReplace_Rsp.hasMessages: Boolean
        get() = rspToInd(rsp) == TorronorAPI_Chats_Reslt.ok

    /**
     * Label that identifies this action in its log lines.
     */
    override val logActionName: String
        get() = "Chat_GetMsgsReplace/GetReplacedMessagesAction"
}
