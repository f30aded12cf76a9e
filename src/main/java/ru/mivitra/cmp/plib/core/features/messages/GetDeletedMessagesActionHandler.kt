/*
 * Requests a chat's deleted messages through PlibAdapter and turns the matching
 * Chat_GetMsgsDel_Rsp event into ChatMessage.Content values. action submits the request and stores
 * the returned id in requestId. It then switches to the supplied event stream, filtered by
 * byTypeAndId. single gathers the messages of the first matching response into one list, while
 * observe emits them one by one. Both paths pass the result code to assertErrors and turn any
 * non-ok code into a TorronorException.RequestError.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigInteger
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsDel_Rsp
import ru.mivitra.cmp.plibwrapper.MsgVector
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

class GetDeletedMessagesActionHandler(
    private val chatId: Long,
    private val messageId: Long,
    private val count: Int
) : MessageServiceActionHandler(TorronorAPI_Ind.Chat_GetMsgsDel_Rsp) {

    /**
     * Taken from the ordinal of the Max entry of TorronorAPI_Chats_Reslt.
     */
    override val plibRspMaxValue: Int get() = TorronorAPI_Chats_Reslt.Max.ordinal
    override val serviceName: String get() = "ChatService"

    private fun action(events: Observable<PlibEvent>)= getKoin().get<PlibAdapter>()
        .submitRequest(MessageAction.GetDeletedMessages(chatId, messageId, count))
        .flatMapObservable {
            // requestId is assigned before the event stream is subscribed, so it is already set
            // when any event reaches the filter.
            requestId = it
            events
        }
        .filter(::byTypeAndId)

    /**
     * Get deleted messages for a chat as a single list.
     *
     * @param events events observable
     * @return single with the list of messages
     */
    fun single(events: Observable<PlibEvent>): Single<List<ChatMessage.Content>> =
        action(events)
            .firstOrError()
            .map { Chat_GetMsgsDel_Rsp(it.rawObject) }
            .flatMap(::processResponseAsList)

    /**
     * Unlike single, this emits each message of the response separately. If the stream completes
     * with no match, it completes empty instead of failing.
     */
    fun observe(events: Observable<PlibEvent>): Observable<ChatMessage.Content> = action(events)
        .take(1L) // only the first matching response is handled
        .map { Chat_GetMsgsDel_Rsp(it.rawObject) }
        .flatMap(::processResponse)

    /**
     * Handle Chat_GetMsgsDel_Rsp response.
     *
     * @param rsp Response object
     */

    private fun processResponse(
        rsp: Chat_GetMsgsDel_Rsp
    ): Observable<ChatMessage.Content> {
        assertErrors(rsp.rsp)
        // This shadows the constructor's chatId, so messages are tagged with the chat id carried
        // in the response.
        val chatId = rsp.chat_id
        val msgs = rsp.msgs
        val rspInd = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)

        Timber.tag("PLIB/RX").d("$serviceName: Chat_GetMsgsDel_Rsp result \"$rspInd\" (${rsp.rsp})")

        // Only the ok result yields messages. Any other code becomes an error that reports the
        // code and the message count.
        return if (rspInd == TorronorAPI_Chats_Reslt.ok) processMessagesVector(msgs, chatId)
        else Observable.error {
            TorronorException.RequestError(
                "$serviceName: Error \"$rspInd\" (${rsp.rsp}) on Chat_GetMsgsDel_Rsp action. chatId=$chatId, msgs_count=${msgs.size()}"
            )
        }
    }

    private fun processResponseAsList(
        rsp: Chat_GetMsgsDel_Rsp
    ): Single<List<ChatMessage.Content>> {
        assertErrors(rsp.rsp)

        val chatId = rsp.chat_id
        val msgs = rsp.msgs
        val reslt = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)

        Timber.tag("PLIB/RX").d("$serviceName: Chat_GetMsgsDel_Rsp result \"$reslt\" (${rsp.rsp})")

        // Presized to the vector's length, for example 3 for a three-message response, so adding
        // never needs to grow the list.
        val list = ArrayList<ChatMessage.Content>(msgs.size().toInt())
        return if (reslt == TorronorAPI_Chats_Reslt.ok) {
            for (i in 0 until msgs.size().toInt()) {
                val msg = msgs[i]
                list.add(msg.toChatMessageContent(chatId))
            }
            Single.just(list)

        } else Single.error(
            TorronorException.RequestError(
                "Error ($reslt) on get_messages action. chatId=$chatId, msgs_count=${msgs.size()}"
            )
        )
    }


    /**
     * Observable.range(0, n) emits indexes 0 to n-1, for example 0, 1 and 2 for three messages.
     * Each element is read and converted on subscription, and an empty vector completes at once.
     */
    private fun processMessagesVector(
        msgs: MsgVector,
        chatId: BigInteger
    ): Observable<ChatMessage.Content> = Observable.range(0, msgs.size().toInt())
        .map { msgs[it] }
        .map { it.toChatMessageContent(chatId) }

}
