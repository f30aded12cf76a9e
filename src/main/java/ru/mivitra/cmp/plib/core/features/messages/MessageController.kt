/*
 * Exposes the message service as RxJava streams, all fed by the shared plibMsgEventsSource stream.
 * Most calls build an action handler from their arguments and hand it that stream. The handler
 * method chosen decides the result shape: observe gives a stream, single gives a list, subscribe
 * gives one sent result and complete gives a Completable. The getMessages calls first submit a
 * GetMessages request through pliba and build the handler only once its request id arrives.
 * observeEvents separately decodes raw message and report indications into events.
 */
package ru.mivitra.cmp.plib.core.features.messages

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.cmp.plib.core.abstractions.FeatureController
import ru.mivitra.cmp.plib.helpers.assert
import ru.mivitra.cmp.plib.helpers.assert
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plib.helpers.logging.toLog
import ru.mivitra.cmp.plibwrapper.TorronorAPI_Ind
import ru.mivitra.cmp.plibwrapper.Rep_Ind
import ru.mivitra.cmp.plibwrapper.Msg_Ind

import timber.log.Timber

/**
 * Plib API: MessageService
 */
class MessageController : FeatureController() {

    /**
     * Keeps only message and report indications and wraps each raw object in its typed wrapper. It
     * asserts the wrapper, converts it to an event carrying the indication's requestId, and logs
     * both steps under the PLIB/RX tag. retry() with no limit resubscribes after any error, such
     * as a failed assert or an unexpected indicator. Because of that, subscribers never get
     * onError and simply keep receiving later events.
     */
    fun observeEvents(): Observable<ChatMessage.Event> =
        plibMsgEventsSource
            .filter {
                it.isOfType(TorronorAPI_Ind.Msg_Ind) || it.isOfType(TorronorAPI_Ind.Rep_Ind)
            }
            .map {
                // The else branch only runs if an item passed the filter with a rawObjectTypeInd
                // other than these two. Its throw is logged once through firstLog, and then the
                // retry below resubscribes.
                when (it.rawObjectTypeInd) {
                    // A report becomes an updated status and a message becomes an incoming
                    // message. Each is logged through the plib form of its confirm object.
                    TorronorAPI_Ind.Rep_Ind -> Rep_Ind(it.rawObject)
                        .also { ind -> Timber.tag("PLIB/RX").v(ind.toLog()) }
                        .assert()
                        .toUpdatedStatus(it.requestId)
                        .also { status -> Timber.tag("PLIB/RX").v(status.confirm.toPlibEntity().toLog()) }

                    TorronorAPI_Ind.Msg_Ind -> Msg_Ind(it.rawObject)
                        .also { ind -> Timber.tag("PLIB/RX").v(ind.toLog()) }
                        .assert()
                        .toIncomingMessage(it.requestId)
                        .also { msg -> Timber.tag("PLIB/RX").v(msg.confirm.toPlibEntity().toLog()) }

                    else -> throw TorronorException.IllegalStateOrData(
                        "MessageService: Unexpected indicator [${it.rawObjectTypeInd}] received"
                    ).firstLog()
                }
            }
            .retry()

    /**
     * The handler is created inside flatMapObservable, so it gets the request id from pliba for
     * this GetMessages request. If submitRequest fails, the error ends the stream and no handler
     * is built.
     */
    fun getMessagesObservable(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
        pliba.submitRequest(MessageAction.GetMessages(chatId, messageId, count))
            .flatMapObservable { requestId ->
                GetMessagesActionHandler(
                    chatId,
                    messageId,
                    count,
                    requestId
                ).observe(plibMsgEventsSource)
            }

    /**
     * Sends the same request as getMessagesObservable, but single gathers the handler's results
     * into one list.
     */
    fun getMessagesList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
        pliba.submitRequest(MessageAction.GetMessages(chatId, messageId, count))
            .flatMap { requestId ->
                GetMessagesActionHandler(
                    chatId,
                    messageId,
                    count,
                    requestId
                ).single(plibMsgEventsSource)
            }

    /**
     * Nothing is submitted here and no request id is passed. The handler is built only from chat,
     * message and count, and the same holds for the read and final variants below.
     */
    fun observeDeletedMessages(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
        GetDeletedMessagesActionHandler(chatId, messageId, count).observe(plibMsgEventsSource)

    fun getDeletedMessagesList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
        GetDeletedMessagesActionHandler(chatId, messageId, count).single(plibMsgEventsSource)

    fun observeReadMessages(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
        GetReadMessagesActionHandler(chatId, messageId, count).observe(plibMsgEventsSource)

    fun getReadMessagesList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
        GetReadMessagesActionHandler(chatId, messageId, count).single(plibMsgEventsSource)

    fun observeFinalMessages(chatId: Long, messageId: Long, count: Int): Observable<ChatMessage.Content> =
        GetFinalMessagesActionHandler(chatId, messageId, count).observe(plibMsgEventsSource)

    fun getFinalMessagesList(chatId: Long, messageId: Long, count: Int): Single<List<ChatMessage.Content>> =
        GetFinalMessagesActionHandler(chatId, messageId, count).single(plibMsgEventsSource)

    /**
     * The caller supplies the request id and the retry flag, and both are passed to the handler
     * unchanged.
     */
    fun sendMessage(
        chatMessage: ChatMessage.Outgoing,
        requestId: Long,
        retry: Boolean
    ): Single<ChatMessage.Sent> =
        SendMessageActionHandler(chatMessage, requestId, retry)
            .subscribe(plibMsgEventsSource)

    fun sendReport(report: ChatMessage.StatusReport): Completable =
        SendReportActionHandler(report).complete(plibMsgEventsSource)

    fun setAllMessagesRead(chatId: Long, messageId: Long?): Completable =
        SetAllMessagesReadAction(chatId, messageId).complete(plibMsgEventsSource)

    /**
     * Skips the handlers and submits the confirm under its own requestId. ignoreElement drops the
     * returned value, so the Completable only reports whether the submit succeeded.
     */
    fun sendConfirmation(confirm: ChatMessage.Confirm): Completable =
        pliba.submitRequest(confirm, confirm.requestId).ignoreElement()

    /**
     * The caller's requestId goes to the action, so it can be matched against that request.
     */
    fun deleteMessage(
        chatId: Long,
        messageIndex: Long,
        smsCenterMessageId: Long,
        type: Int,
        requestId: Long
    ): Completable =
        DeleteMessageAction(chatId, messageIndex, smsCenterMessageId, type, requestId)
            .complete(plibMsgEventsSource)

    fun replaceMessage(
        chatId: Long,
        messageIndex: Long,
        smsCenterMessageId: Long,
        text: String,
        requestId: Long
    ): Completable =
        ReplaceMessageAction(chatId, messageIndex, smsCenterMessageId, text, requestId)
            .complete(plibMsgEventsSource)

    /**
     * Pages by hindex instead of message id. loadFullMessages is passed through, and the result is
     * one ReadMessagesList.
     */
    fun getReadMessagesByHindex(
        chatId: Long,
        hindex: Long,
        count: Int,
        loadFullMessages: Boolean,
        requestId: Long
    ): Single<ReadMessagesList> =
        GetReadMessagesExAction(chatId, hindex, count, loadFullMessages, requestId)
            .single(plibMsgEventsSource)

    fun getFinalMessagesByHindex(
        chatId: Long,
        hindex: Long,
        count: Int,
        loadFullMessages: Boolean,
        requestId: Long
    ): Single<FinalMessagesList> =
        GetFinalMessagesExAction(chatId, hindex, count, loadFullMessages, requestId)
            .single(plibMsgEventsSource)

    fun getDeletedMessagesByHindex(
        chatId: Long,
        hindex: Long,
        count: Int,
        requestId: Long
    ): Single<DeletedMessagesList> =
        GetDeletedMessagesExAction(chatId, hindex, count, requestId)
            .single(plibMsgEventsSource)

    /**
     * Unlike the read and final variants, this takes no loadFullMessages flag.
     */
    fun getReplacedMessagesByHindex(
        chatId: Long,
        hindex: Long,
        count: Int,
        requestId: Long
    ): Single<ReplacedMessagesList> =
        GetReplacedMessagesAction(chatId, hindex, count, requestId)
            .single(plibMsgEventsSource)
}
