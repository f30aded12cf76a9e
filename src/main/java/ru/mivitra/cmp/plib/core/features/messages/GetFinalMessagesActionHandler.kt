/*
 * Fetches a chat's final messages through the PlibAdapter and turns the matching response event
 * into chat message contents. action submits the request, stores the returned id in requestId,
 * then passes the shared event stream through byTypeAndId and adapterTimeout. single collects the
 * first response into a list, while observe emits its messages one at a time. Both check the
 * result code and fail with a RequestError unless it is ok.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Observable
import io.reactivex.Single
import org.koin.standalone.get
import java.math.BigInteger
import java.util.ArrayList
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plib.helpers.adapterTimeout
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepFinal_Rsp
import ru.mivitra.cmp.plibwrapper.MsgVector
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

/**
 * Обработчик действия получение финальных сообщений
 *
 * @param chatId id чата
 * @param count количество сообщений
 * @param messageId id сообщения
 */
internal class GetFinalMessagesActionHandler(
    private val chatId: Long,
    private val messageId: Long,
    private val count: Int
) : MessageServiceActionHandler(
    TorronorAPI_Ind.Chat_GetMsgsRepFinal_Rsp
) {

    /**
     * Reports the ordinal of the Max entry of TorronorAPI_Chats_Reslt as the response maximum.
     */
    override val plibRspMaxValue get() = TorronorAPI_Chats_Reslt.Max.ordinal

    private fun action(events: Observable<PlibEvent>) =
        get<PlibAdapter>().submitRequest(
            action = MessageAction.GetFinalMessages(
                chatId = chatId,
                messageIndex = messageId,
                requestedCount = count
            )
        )
            .flatMapObservable {
                // adapterTimeout reads requestId through a lambda, so it must be assigned here,
                // before any event reaches the filter.
                requestId = it
                events
            }
            .filter(::byTypeAndId)
            .adapterTimeout { requestId }

    /**
     * firstOrError makes the Single fail if the event stream completes before any matching
     * response arrives.
     */
    fun single(events: Observable<PlibEvent>): Single<List<ChatMessage.Content>> =
        action(events)
            .firstOrError()
            .map { Chat_GetMsgsRepFinal_Rsp(it.rawObject) }
            .flatMap(::processResponseAsList)

    /**
     * Unlike single, take(1) lets a stream that completes with no matching event end quietly with
     * no error.
     */
    fun observe(events: Observable<PlibEvent>): Observable<ChatMessage.Content> =
        action(events)
            .take(1)
            .map { Chat_GetMsgsRepFinal_Rsp(it.rawObject) }
            .flatMap(::processResponse)

    private fun processResponse(rsp: Chat_GetMsgsRepFinal_Rsp): Observable<ChatMessage.Content> {
        // Error codes are checked first, before the result is converted to the enum and logged.
        assertErrors(rsp.rsp)
        val chatId = rsp.chat_id
        val msgs = rsp.msgs
        val reslt = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)
        Timber.tag("PLIB/RX").d("${serviceName}: Chat_GetMsgsRepFinal_Rsp result \"$reslt\" (${rsp.rsp})")
        Timber.tag("PLIB/RX").d("${serviceName}: Chat_GetMsgsRepFinal_Rsp ${rsp.chat_id}")
        // toLog2 logs each message on its own line and returns an empty string, so this line logs
        // only the prefix.
        Timber.tag("PLIB/RX").d("${serviceName}: Chat_GetMsgsRepFinal_Rsp ${rsp.msgs.toLog2()}")
        return if (reslt == TorronorAPI_Chats_Reslt.ok)
            processMessagesVector(msgs, chatId)
        else Observable.error {
            TorronorException.RequestError(
                "${serviceName}: Error \"$reslt\" (${rsp.rsp}) on Chat_GetMsgsRepFinal_Rsp action. chatId=$chatId, msgs_count=${msgs.size()}"
            )
        }
    }

    fun MsgVector.toLog2(): String {
        try {
            if (this.size() > 0) {
                // If the vector is read out of bounds, the catch below stops the logging without
                // failing the response.
                for (i in 0 until this.size().toInt()) {
                    Timber.tag("PLIB/RX").d("Chat_GetMsgsRepFinal_Rsp $i: ${this[i].toLog()}")
                }
            }
        } catch (e: IndexOutOfBoundsException) {
        }
        return ""
    }

    private fun processResponseAsList(rsp: Chat_GetMsgsRepFinal_Rsp): Single<List<ChatMessage.Content>> {
        assertErrors(rsp.rsp)
        val chatId = rsp.chat_id
        val msgs = rsp.msgs
        val reslt = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)
        Timber.tag("PLIB/RX").d("${serviceName}: Chat_GetMsgsRepFinal_Rsp result \"$reslt\" (${rsp.rsp})")

        // The capacity is taken from the vector size, so a response with 5 messages allocates room
        // for 5.
        val resultList = ArrayList<ChatMessage.Content>(msgs.size().toInt())
        return if (reslt == TorronorAPI_Chats_Reslt.ok) {
            for (i in 0 until msgs.size().toInt()) {
                resultList.add(msgs[i].toChatMessageContent(chatId))
            }
            Single.just(resultList)
        } else Single.error(
            TorronorException.RequestError(
                "Error ($reslt) on get final messages action. chatId=$chatId, msgs_count=${msgs.size()}"
            )
        )
    }

    /**
     * The vector is read lazily by index. For a size of 3, range emits 0, 1 and 2, and each is
     * converted with the response's chatId.
     */
    private fun processMessagesVector(
        msgs: MsgVector,
        chatId: BigInteger
    ): Observable<ChatMessage.Content> =
        Observable.range(0, msgs.size().toInt())
            .map { msgs[it] }
            .map { it.toChatMessageContent(chatId) }

    override val serviceName get() = "ChatService"
}
