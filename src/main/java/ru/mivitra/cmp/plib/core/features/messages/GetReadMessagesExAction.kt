/*
 * Requests a page of messages for one chat through the plib adapter and turns the matching
 * response event into a ReadMessagesList. single builds the whole chain: the request is submitted,
 * then the code waits for the first event that passes byTypeAndId, applies a timeout, checks the
 * result code and converts the response. Nothing in the chain runs until the returned Single is
 * subscribed.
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
import ru.mivitra.cmp.plibwrapper.Chat_GetMsgsRepReadEx_Rsp
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Chats_Reslt
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind

internal class GetReadMessagesExAction(
    private val chatId: Long,
    private val hindex: Long,
    private val count: Int,
    private val loadFullMessages: Boolean,
    requestId: Long
) : ChatServiceActionHandler(
    TorronorAPI_Ind.Chat_GetMsgsRepReadEx_Rsp,
    requestId
) {
    /**
     * Order matters here: the result code is checked before conversion, so a failing code ends the
     * Single with an error and processResponse never runs.
     */
    fun single(plibEventsSource: PublishSubject<PlibEvent>): Single<ReadMessagesList> {
        return processResponse(assertErrors(listen(request(), plibEventsSource).adapterTimeout { requestId }))
    }

    /**
     * Runs the base check in ChatServiceActionHandler first, then accepts the ok and no_msg codes.
     * Any other code is converted with swigToEnum, logged through firstLog and thrown as
     * RequestError, which the surrounding map turns into an error of the Single.
     */
    override fun assertErrors(rsp: Int) {
        super.assertErrors(rsp)
        val reslt = TorronorAPI_Chats_Reslt.swigToEnum(rsp)
        when (reslt) {
            TorronorAPI_Chats_Reslt.ok,
            TorronorAPI_Chats_Reslt.no_msg -> return
            else -> {}
        }
        throw firstLog(TorronorException.RequestError("$serviceName: Error [$reslt]($rsp) on Chat_GetMsgsRepReadEx_Req"))
    }

    private fun request(): Single<Long> =
        plibAdapter.submitRequest(
            MessageAction.GetReadMessagesEx(
                chatId, hindex, count, loadFullMessages
            ), requestId
        )

    /**
     * The event stream is subscribed only inside flatMap, after the submit Single succeeds, and a
     * PublishSubject does not replay earlier events. If the stream ends without a matching event,
     * firstOrError fails the Single.
     */
    private fun listen(source: Single<Long>, plibEventsSource: PublishSubject<PlibEvent>): Single<Chat_GetMsgsRepReadEx_Rsp> =
        source.flatMap {
            plibEventsSource.filter(::byTypeAndId)
                .firstOrError()
                .map { event -> Chat_GetMsgsRepReadEx_Rsp(event.rawObject) }
        }

    private fun assertErrors(source: Single<Chat_GetMsgsRepReadEx_Rsp>): Single<Chat_GetMsgsRepReadEx_Rsp> =
        source.map {
            assertErrors(it.rsp)
            it
        }


    private fun processResponse(source: Single<Chat_GetMsgsRepReadEx_Rsp>): Single<ReadMessagesList> =
        source.map { response ->
            val chatId = response.chat_id
            val msgs = response.msgs
            log("processResponse() Chat_GetMsgsRepReadEx_Rsp ${response.rsp}\n${response.msgs.toLog()}")
            // Collects the converted messages and tracks the largest readHindex. For example,
            // readHindex values 5, 9 and 7 give 9. With no messages, or when rsp is 8, the list is
            // empty and lastHindex stays 0.
            val ret = mutableListOf<ChatMessage.Content>()
            var lastHindex = 0L
            if (response.rsp != 8) {
                (0 until msgs.size().toInt()).forEach { n ->
                    val msg = msgs.get(n)

                    msg.toChatMessageContent(chatId).apply {
                        lastHindex = maxOf(lastHindex, this.readHindex)
                        ret.add(this)
                    }
                }
            }
            ReadMessagesList(lastHindex, ret)
        }

}
