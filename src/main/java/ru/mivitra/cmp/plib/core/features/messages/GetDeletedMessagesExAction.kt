/*
 * Asks the adapter for a chat's deleted messages and turns the matching response event into a
 * DeletedMessagesList. single() chains the steps in order: submit the request and store the
 * returned id, wait for the first matching event from the shared event subject, apply the adapter
 * timeout, check the result code, then convert the messages. The id stored by request() is the one
 * the timeout lambda later reads.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import kotlin.math.max
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.features.chats.ChatServiceActionHandler
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.asRidHex
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsDelEx_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

@Suppress("UNCHECKED_CAST")
class GetDeletedMessagesExAction(
    private val chatId: Long,
    private val hindex: Long,
    private val count: Int,
    requestId: Long,
) : ChatServiceActionHandler(TorronorAPI_Ind.Chat_GetMsgsDelEx_Rsp, requestId) {
    init {
        log("params: (chatId=$chatId, hindex=$hindex, count=$count, requestId=${requestId.asRidHex})")
    }

    /**
     * The timeout reads requestId through a lambda, not a value captured when the chain is built.
     */
    fun single(plibEventsSource: PublishSubject<PlibEvent>): Single<DeletedMessagesList> = request()
        .listen(plibEventsSource)
        .adapterTimeout { requestId }
        .assertErrors()
        .processResponse()

    /**
     * Only ok and no_msg pass once the base check succeeds; every other result throws a
     * RequestError.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        when (val result = rspToInd(rsp)) {
            TorronorAPI_Chats_Reslt.ok,
            TorronorAPI_Chats_Reslt.no_msg -> Unit
            else -> throw TorronorException.RequestError(
                "$serviceName: Error [$result]($rsp) on Chat_GetMsgsDelEx_Req"
            ).firstLog()
        }
    }

    private fun request(): Single<Long> = get<PlibAdapter>()
        .submitRequest(MessageAction.GetDeletedMessagesEx(chatId, hindex, count))
        .doOnSuccess { requestId = it }

    private fun Single<Long>.listen(plibEventsSource: PublishSubject<PlibEvent>): Single<Chat_GetMsgsDelEx_Rsp> {
        // The event subject is subscribed only after the submit id arrives, and a PublishSubject
        // does not replay, so an earlier event is not seen.
        return flatMap {
            plibEventsSource.filter(::byTypeAndId)
                .firstOrError()
                .map { Chat_GetMsgsDelEx_Rsp(it.rawObject) }
        }
    }

    private fun Single<Chat_GetMsgsDelEx_Rsp>.assertErrors(): Single<Chat_GetMsgsDelEx_Rsp> = map {
        assertErrors(it.rsp)
        it
    }

    private fun Single<Chat_GetMsgsDelEx_Rsp>.processResponse(): Single<DeletedMessagesList> = map {
        val chatId = it.chat_id
        val messages = it.msgs
        val returnCode = it.rsp
        log("processResponse() Chat_GetMsgsDelEx_Rsp $returnCode\n${messages.toLog()}")
        val messageList = mutableListOf<ChatMessage.Content>()
        var messagesHindex = 0L
        // For no_msg the loop is skipped, giving an empty list with hindex 0.
        if (it.hasMessages) {
            (0 until messages.size().toInt()).forEach {
                val message = messages[it]
                val chatMessageContent = message.toChatMessageContent(chatId)
                // The result keeps the largest deleted hindex; values 5, 9 and 7 give 9.
                messagesHindex = max(messagesHindex, chatMessageContent.deletedHindex)
                messageList.add(chatMessageContent)
            }
        }
        DeletedMessagesList(messagesHindex, messageList)
    }

    private val Chat_GetMsgsDelEx_Rsp.hasMessages get() = rspToInd(rsp) == TorronorAPI_Chats_Reslt.ok
}
