/*
 * Requests the chat's messages with read reports, starting at a given message id and limited by
 * count, through the plib adapter, and returns their content objects. single and observe both call
 * action, which submits the request, stores the returned request id and then filters the shared
 * event stream for the matching response. Only the first matching event is used. It is wrapped as
 * Chat_GetMsgsRepRead_Rsp and converted either as a list or message by message. Every response
 * code first goes through assertErrors, which throws for anything except ok and no_msg.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigInteger
import org.koin.standalone.get
import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.model.PlibEvent
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepRead_Rsp
import ru.mivitra.cmp.plibwrapper.MsgVector
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import timber.log.Timber

class GetReadMessagesActionHandler(private val chatId: Long,
                                   private val messageId: Long,
                                   private val count: Int) : MessageServiceActionHandler(
    TorronorAPI_Ind.Chat_GetMsgsRepRead_Rsp
) {

    override val serviceName: String get() = "ChatService"
    override val plibRspMaxValue: Int get() = TorronorAPI_Chats_Reslt.Max.ordinal

    // Submit the request and observe the matching response events
    private fun action(env: Observable<PlibEvent>): Observable<PlibEvent> {
        // env is subscribed only after submitRequest succeeds, so requestId is already set when
        // byTypeAndId checks events. If env is hot, events sent before that moment are missed.
        return get<PlibAdapter>()
            .submitRequest(MessageAction.GetReadMessages(chatId, messageId, count))
            .flatMapObservable {
                requestId = it
                env
            }
            .filter(::byTypeAndId)
    }

    /**
     * Request a list of chat messages and returns a list of message content objects
     */
    fun single(env: Observable<PlibEvent>): Single<List<ChatMessage.Content>> {
        // If env completes without a matching event, firstOrError fails with
        // NoSuchElementException instead of emitting a list.
        return action(env)
            .firstOrError()
            .map { Chat_GetMsgsRepRead_Rsp(it.rawObject) }
            .flatMap(::processResponseAsList)
    }

    /**
     * Request and returns rx stream of a chat messages
     */
    fun observe(env: Observable<PlibEvent>): Observable<ChatMessage.Content> {
        // Unlike single, take(1) completes with no items when env ends without a match.
        return action(env)
            .take(1)
            .map { Chat_GetMsgsRepRead_Rsp(it.rawObject) }
            .flatMap(::processResponse)
    }

    //Process server response
    private fun processResponse(rsp: Chat_GetMsgsRepRead_Rsp): Observable<ChatMessage.Content> {
        // Inside flatMap, a throw here reaches the subscriber as an error signal.
        assertErrors(rsp.rsp)

        val chat_id = rsp.chat_id
        val msgs = rsp.msgs
        val rspInd = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)
        Timber.tag("PLIB/RX")
            .d("$serviceName: Chat_GetMsgsRepRead_Rsp result \"$rspInd\" (${rsp.rsp})")
        // After assertErrors only ok or no_msg can arrive here, so a no_msg response ends in the
        // RequestError below.
        val processResult = if (rspInd == TorronorAPI_Chats_Reslt.ok) {
            processMessagesVector(msgs, chat_id)
        } else {
            // The supplier form builds the exception only when the result is subscribed.
            Observable.error {
                TorronorException.RequestError(
                    "$serviceName: Error \"$rspInd\" (${rsp.rsp}) on Chat_GetMsgsRepRead_Req action. " +
                            "chatId=$chat_id, msgs_count=${msgs.size()}"
                )
            }
        }
        return processResult
    }

    //Process server response as list
    private fun processResponseAsList(rsp: Chat_GetMsgsRepRead_Rsp): Single<List<ChatMessage.Content>> {
        assertErrors(rsp.rsp)

        val chat_id = rsp.chat_id
        val msgs = rsp.msgs
        val reslt = TorronorAPI_Chats_Reslt.swigToEnum(rsp.rsp)
        Timber.tag("PLIB/RX")
            .d("$serviceName: Chat_GetMsgsRepRead_Rsp result \"$reslt\" (${rsp.rsp})")
        // The list is sized to the vector up front. For example, a vector of 3 messages gives
        // indices 0, 1 and 2 in the loop below.
        val processResult = ArrayList<ChatMessage.Content>(msgs.size().toInt())

        return if (reslt == TorronorAPI_Chats_Reslt.ok) {
            (0 until msgs.size().toInt()).forEach { msgInd ->
                val msg = msgs[msgInd]
                processResult += msg.toChatMessageContent(chat_id)
            }
            Single.just(processResult)
        } else Single.error(
            TorronorException.RequestError(
                "Error ($reslt) on get read messages action. " +
                        "chatId=$chat_id, msgs_count=${msgs.size()}"
            )
        )
    }

    //Process incoming vector of chat messages
    private fun processMessagesVector(msgs: MsgVector, chatId: BigInteger): Observable<ChatMessage.Content> =
        Observable.range(0, msgs.size().toInt())
            .map { msgs[it] }
            .map { it.toChatMessageContent(chatId) }

    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        // Checked after the base class check. Any code other than ok or no_msg is thrown as a
        // RequestError that carries both the enum name and the raw number.
        when (TorronorAPI_Chats_Reslt.swigToEnum(rsp)) {
            TorronorAPI_Chats_Reslt.ok,
            TorronorAPI_Chats_Reslt.no_msg -> Unit
            else -> {
                throw TorronorException.RequestError("$serviceName: Error [${TorronorAPI_Chats_Reslt.swigToEnum(rsp)}]($rsp) on Chat_GetMsgsRepRead_Rsp").firstLog()
            }
        }
    }
}
