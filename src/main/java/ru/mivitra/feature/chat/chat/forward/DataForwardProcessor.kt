/*
 * Turns forward requests into send actions for the chat screen. It loads the source messages from
 * the message provider on the io scheduler and rebuilds each one as a new message that carries the
 * original content and a forwardedMessageId link. It then passes a SendForwardMessage or
 * SendForwardMessages action back to the owning fragment through the fragment's runOnUi. A failed
 * lookup is only logged with Timber, so nothing is sent in that case.
 */
package ru.mivitra.feature.chat.chat.forward

import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.components.coredata.dto.chatlist.ChatInfoDto
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.chat.ChatActionProcessor
import ru.mivitra.feature.chat.chat.ChatFragment
import ru.mivitra.feature.chat.common.runOnUi
import ru.mivitra.feature.chat.domain.message.MessageUtils
import timber.log.Timber

class DataForwardProcessor(
    private val fragment: ChatFragment
) : ChatActionProcessor, KoinComponent {
    private val messageProvider: MessageProvider by inject()

    /**
     * Collects the subscriptions started by both intent handlers.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only the two forward intents are handled here. Any other action throws NotImplementedError,
     * so callers must not route other actions to this processor.
     */
    override fun processAction(action: ChatAction) {
        when (action) {
            is ChatAction.ProcessForwardIntent -> processForwardIntent(action)
            is ChatAction.ProcessForwardMultiMessagesIntent -> processForwardMultiMessagesIntent(action)
            else -> throw NotImplementedError("An action is not implemented: $action")
        }
    }

    private fun processForwardIntent(action: ChatAction.ProcessForwardIntent) {
        // The source message is found by chat id and index alone, and the action's
        // forwardMessageId plays no part in the lookup. A null chatList becomes an empty list.
        messageProvider.getMessageWithChatMessageId(
            action.forwardMessageChatId,
            action.forwardMessageIndex
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = Timber::e,
                onSuccess = {
                    forwardMessage(
                        recipientChats = action.chatList ?: ArrayList(),
                        forwardedMessage = it
                    )
                }
            )
            .addTo(disposables)
    }

    private fun processForwardMultiMessagesIntent(action: ChatAction.ProcessForwardMultiMessagesIntent) {
        // flatMapSingle lets the lookups finish in any order, so the collected list is sorted by
        // messageIndex afterwards. For example, results that arrive for indices 7 then 3 are sent
        // as 3, 7. A single failed lookup fails the whole stream, and then none of the messages
        // are forwarded.
        action.forwardMessagesList
            .toObservable()
            .flatMapSingle {
                // An entry without a messageIndex throws here, which ends the stream with an error
                // that is only logged.
                messageProvider.getMessageWithChatMessageId(
                    it.chatId,
                    it.messageIndex ?: throw IllegalArgumentException("No messageIndex specified for message to be forwarded")
                )
            }
            .map { generateForwardedNewMessage(it) }
            .toList()
            .map { list -> list.sortedBy { it.messageIndex } }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribeBy(
                onError = Timber::e,
                onSuccess = { messagesToForward ->
                    forwardMessages(
                        recipientChats = action.chatList ?: ArrayList(),
                        messagesList = messagesToForward
                    )
                }
            )
            .addTo(disposables)
    }

    private fun forwardMessage(recipientChats: ArrayList<ChatInfoDto>, forwardedMessage: Message) {
        // Unlike the multi-message path, where the copies are built inside the stream, the single
        // copy is built here after the lookup succeeds.
        val generatedMessage = generateForwardedNewMessage(forwardedMessage)
        runOnUi { processActionUpstream(ChatAction.SendForwardMessage(recipientChats, generatedMessage)) }
    }

    private fun forwardMessages(
        recipientChats: ArrayList<ChatInfoDto>,
        messagesList: List<Message>
    ) {
        runOnUi { processActionUpstream(ChatAction.SendForwardMessages(recipientChats, messagesList)) }
    }

    /**
     * Starts from MessageUtils.empty() and copies the content, timestamp, file and chat fields, so
     * every field not named here keeps its empty default. forwardedMessageId records the source's
     * messageIndex. For example, a source with index 42 yields a copy whose messageIndex and
     * forwardedMessageId are both 42.
     */
    private fun generateForwardedNewMessage(forwardedMessage: Message): Message {
        val empty = MessageUtils.empty()
        return empty.copy(
            messageIndex = forwardedMessage.messageIndex,
            senderUserMsisdn = forwardedMessage.senderUserMsisdn,
            sentUnixTimestampInMs = forwardedMessage.sentUnixTimestampInMs,
            deliveredUnixTimestampInMs = forwardedMessage.deliveredUnixTimestampInMs,
            fileType = forwardedMessage.fileType,
            fileId = forwardedMessage.fileId,
            fileName = forwardedMessage.fileName,
            fileSize = forwardedMessage.fileSize,
            fileUri = forwardedMessage.fileUri,
            fileLocalPath = forwardedMessage.fileLocalPath,
            filePreviewId = forwardedMessage.filePreviewId,
            filePreviewUri = forwardedMessage.filePreviewUri,
            filePreviewLocalPath = forwardedMessage.filePreviewLocalPath,
            body = forwardedMessage.body,
            bodyView = forwardedMessage.bodyView,
            channel = forwardedMessage.channel,
            chatId = forwardedMessage.chatId,
            forwardedMessageId = forwardedMessage.messageIndex, // for messages that are forwarded-from
            smscMessageId = forwardedMessage.smscMessageId,
        )
    }

    /**
     * Results go back to the same fragment that created this processor.
     */
    private fun processActionUpstream(action: ChatAction) =
        fragment.processAction(action)

    private fun runOnUi(task: () -> Unit) = fragment.runOnUi(task)
}
