/*
 * Turns a chat get-messages response event into chat message content. `single` and `observe` both
 * take the first event that passes `byTypeAndId`, wrap its raw object as `Chat_GetMsgs_Rsp` and
 * run `assertErrors` on its result code before converting it. `single` gathers every message into
 * one list, while `observe` emits the messages one at a time. An ok code converts each vector
 * entry using the chat id carried in the response, no_msg gives an empty result, and any other
 * code fails with a `RequestError`.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Observable
import io.reactivex.Single
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgs_Rsp
import ru.mivitra.cmp.plibwrapper.MsgVector
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import java.math.BigInteger

class GetMessagesActionHandler(
    private val chatId: Long,
    private val messageId: Long,
    private val count: Int,
    requestId : Long,
    type : TorronorAPI_Ind = TorronorAPI_Ind.Chat_GetMsgs_Rsp
) : MessageServiceActionHandler(type, requestId) {

    override val logActionName: String = "Chat_GetMsgs/GetMessages"

    override val serviceName: String = "ChatService"

    override val plibRspMaxValue: Int
        get() = TorronorAPI_Chats_Reslt.Max.ordinal

    /**
     * `firstOrError` makes the `Single` fail with `NoSuchElementException` if the event stream
     * completes before any matching event arrives.
     */
    fun single(events: Observable<PlibEvent>): Single<List<ChatMessage.Content>> {
        return events
            .filter(::byTypeAndId)
            .firstOrError()
            .map { Chat_GetMsgs_Rsp(it.rawObject) }
            .map {
                // An exception thrown here is delivered downstream as the error signal, and
                // `processResponseAsList` is skipped.
                assertErrors(it.rsp)
                it
            }
            .flatMap(::processResponseAsList)
            .logLifecycle()
    }

    /**
     * `take(1)` stops after the first match; if the stream ends with no match, this completes
     * empty instead of failing as `single` does.
     */
    fun observe(events: Observable<PlibEvent>): Observable<ChatMessage.Content> {
        return events
            .filter(::byTypeAndId)
            .take(1)
            .map { Chat_GetMsgs_Rsp(it.rawObject) }
            .map {
                assertErrors(it.rsp)
                it
            }
            .flatMap(::processResponse)
            .logLifecycle()
    }

    private fun processResponse(rsp: Chat_GetMsgs_Rsp): Observable<ChatMessage.Content> {
        val received_chatId = rsp.chat_id
        val msgs = rsp.msgs
        val errorCode = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)
        log("processResponse(): ${rsp.rsp}\n${msgs.toLog()}")

        return when (errorCode) {
            TorronorAPI_Chats_Reslt.ok -> processMessagesVector(msgs, received_chatId)

            // no_msg is not treated as a failure, so subscribers see completion with no items.
            TorronorAPI_Chats_Reslt.no_msg -> Observable.empty()

            else -> Observable.error<ChatMessage.Content>(TorronorException.RequestError(
                "$serviceName: Error ($errorCode) on get_messages action. chatId=$received_chatId, msgs_count=${msgs.size()}"
            ).firstLog())
        }
    }

    private fun processResponseAsList(rsp: Chat_GetMsgs_Rsp): Single<List<ChatMessage.Content>> {
        val received_chatId = rsp.chat_id
        val msgs = rsp.msgs
        val errorCode = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)
        // The list is presized to the vector's size, which is narrowed to `Int` here and in the
        // loop below.
        val newMessages = ArrayList<ChatMessage.Content>(msgs.size().toInt())
        log("processResponseAsList(): ${rsp.rsp}\n${msgs.toLog()}")

        return when (errorCode) {
            TorronorAPI_Chats_Reslt.ok -> {
                for (i in 0 until msgs.size().toInt()) {
                    val msg = msgs[i]
                    newMessages.add(msg.toChatMessageContent(received_chatId))
                }
                Single.just(newMessages)
            }

            TorronorAPI_Chats_Reslt.no_msg -> Single.just(emptyList())

            else -> Single.error<List<ChatMessage.Content>>(TorronorException.RequestError(
                "Error ($errorCode) on get_messages action. chatId=$received_chatId, msgs_count=${msgs.size()}"
            ).firstLog())
        }
    }

    /**
     * The `chatId` parameter is the `BigInteger` from the response and shadows the handler's
     * `Long` field. For a vector of size 3, `range` emits indices 0, 1 and 2, and each entry is
     * read when its index is emitted. A size of 0 completes at once.
     */
    private fun processMessagesVector(msgs: MsgVector, chatId: BigInteger): Observable<ChatMessage.Content> {
        return Observable.range(0, msgs.size().toInt())
            .doOnNext { log("msg N$it/${msgs.size()}") }
            .map { msgs[it] }
            .doOnNext {  log("file_type=${it.file_type.toInt()}") }
            .map { it.toChatMessageContent(chatId) }

    }

}
