/*
 * Gives the message provider interface a Room-backed implementation in which most reads hand
 * straight back to MessageDao and most writes are wrapped in Single.fromCallable,
 * Completable.fromAction or defer, so the database work runs only when the result is subscribed.
 * Before a message is inserted or queued, its chat info is looked up, and bot chats have their
 * message content rewritten by a bot parser. Sending-queue operations go to MessageSendingDao,
 * while inserts, deletes, chat info and raw SQL go through pDatabase. Image browsing builds an
 * ordered list of image message indexes and steps through it to find neighbours.
 */
package ru.mivitra.components.coredata.provider.db

import androidx.paging.DataSource
import androidx.sqlite.db.SimpleSQLiteQuery

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import ru.mivitra.components.coredata.dao.ChatCountersDTO
import ru.mivitra.components.coredata.dao.MessageDao
import ru.mivitra.components.coredata.dao.MessageMinMaxIndexDTO
import ru.mivitra.components.coredata.dao.MessageSendingDao
import ru.mivitra.components.coredata.dao.QueuedMessageDTO
import ru.mivitra.components.coredata.db.PDatabase
import ru.mivitra.components.coredata.dto.AttachmentsWithoutFileInfoDto
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.entity.MessageFileDownloadStatus
import ru.mivitra.components.coredata.entity.MessageFileUploadStatus
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.components.coredata.utils.BotMessageToCoreMessageMapper
import ru.mivitra.torronor.shared.android.bot.BotMessageParserFactory

import timber.log.Timber

/**
 * Keeps MessageDao and MessageSendingDao for direct calls, and the database object for chat-info
 * lookups, the insert and delete DAOs, and the hand-written queries below.
 */
class DbMessageProvider(
    private val messageDao: MessageDao,
    private val messageSendingDao: MessageSendingDao,
    val pDatabase: PDatabase
) : MessageProvider {

    override fun getMessagesAsDataSource(chatId: Long): DataSource.Factory<Int, Message> {
        return messageDao.getMessagesAsDataSource(chatId)
    }

    override fun getLastMessage(chatId: Long): Single<Message> {
        return messageDao.getLastMessage(chatId).toSingle()
    }

    override fun getLastUnreadMessageIndex(chatId: Long): Maybe<Long> {
        // Deferring runs the DAO lookup on each subscription rather than when this method is
        // called, and a null index becomes an empty Maybe, because RxJava cannot emit null.
        return Maybe.defer {
            messageDao.getLastUnreadMessageIndex(chatId)?.let {
                Maybe.just(it)
            } ?: Maybe.empty()
        }
    }

    override fun getLastExistsMessage(chatId: Long): Single<Message> {
        // Filters by MessageExistence.EXISTS, whereas getLastExistsOrDeletedMessage passes no
        // existence value to its DAO call.
        return messageDao.getLastExistsMessage(chatId, MessageExistence.EXISTS)
    }

    override fun getLastExistsOrDeletedMessage(chatId: Long): Single<Message> {
        return messageDao.getLastExistsOrDeletedMessage(chatId)
    }

    override fun getMaxBackendMessageIndex(chatId: Long): Maybe<Long> {
        return messageDao.getMaxBackendMessageIndex(chatId)
    }

    override fun getMessageWithStatus(
        chatId: Long,
        messageId: Long,
        expectedStatus: MessageStatus
    ): Observable<Message> {
        return messageDao.getMessageWithStatus(chatId, messageId, expectedStatus)
    }

    override fun getMessageWithChatMessageId(
        chatId: Long,
        messageId: Long
    ): Single<Message> {
        return messageDao.getMessageWithChatMessageId(chatId, messageId)
    }

    override fun getOutgoingMessages(): Single<List<Message>> {
        return messageDao.getOutgoingMessages()
    }

    // Position of the message in the chat's display order, or 0 if it is not found
    override fun getRowNumber(chatId: Long, localId: Long): Single<Int> {
        // The order puts rows with a null messageIdForSorting first, then higher sorting ids, then
        // higher localId as a tie-break. For rows (null, localId 9), (50, localId 3) and (40,
        // localId 7), localId 7 is found at cursor position 2.
        return Single.fromCallable {
            val cursor =
                pDatabase.query(
                    """
                    SELECT localId
                    FROM Message
                    WHERE chatId = ?
                    ORDER BY
                        messageIdForSorting IS NULL DESC,
                        messageIdForSorting DESC,
                        localId DESC
                """,
                    arrayOf(chatId)
                )
            // use closes the cursor on every exit, including the early return from inside the
            // loop.
            cursor.use {
                val column = cursor.getColumnIndex("localId")

                // Linear scan over every row of the chat until the localId matches, so the cost
                // grows with the chat's size.
                while (cursor.moveToNext()) {
                    if (localId == cursor.getLong(column)) {
                        // The labelled return exits the callable with the zero-based cursor
                        // position, not the whole method.
                        return@fromCallable cursor.position
                    }
                }

                0
            }
        }
    }

    override fun insertMessagesAsSingle(messages: List<Message>): Single<List<Long>> {
        return Single.fromCallable {
            // first() throws on an empty list, and inside fromCallable that becomes the Single's
            // error. Only the first message's chat is read, so the whole batch is parsed with that
            // chat's settings.
            val chatId = messages.map { it.chatId }.first()
            val chatInfo = pDatabase.chatInfoDao().getChatInfo(chatId)

            // A parser is used only when the chat is marked as a bot chat and has a bot type; if
            // chat info is missing, the messages are stored unchanged.
            val parsedMessages = if (chatInfo?.isChatBot == true && chatInfo.chatBotType != null) {
                val parser = BotMessageParserFactory.getChatbotMessageParser(chatInfo.chatBotType!!)
                // This batch path maps each message through BotMessageToCoreMessageMapper, while
                // insertMessage and saveAndEnqueueMessage only replace the body through
                // parseMessageWithChatbot.
                val messageParser = BotMessageToCoreMessageMapper(parser)

                messages.map { messageParser.map(it) }
            } else {
                messages
            }

            parsedMessages
        }.flatMap { parsedMessages ->
            Single.fromCallable {
                // The insert is a second callable chained by flatMap, so it runs only after
                // parsing succeeds and on the same subscription.
                pDatabase.insertMessageDao().insertMessagesInList(parsedMessages)
            }
        }
    }

    /**
     * Runs at once on the caller's thread, including the chat-info lookup done by
     * parseMessageWithChatbot.
     */
    override fun insertMessage(message: Message): Long {
        val parsedMessage = parseMessageWithChatbot(message)

        return pDatabase.insertMessageDao().insertMessageInList(parsedMessage)
    }

    override fun setStatusRead(chatId: Long, messageIndex: Long): Single<Int> {
        // defer puts both the log line and the update at subscription time; the value given to
        // Single.just is computed inside the deferred block.
        return Single.defer {
            Timber.tag("COREDATA.updateMessage").d("set status read chatId: $chatId, messageIndex: $messageIndex")

            Single.just(messageDao.setStatusRead(chatId, messageIndex))
        }
    }

    override fun setAllMessagesStatusRead(chatId: Long): Single<Int> {
        return Single.defer {
            Timber.tag("COREDATA.updateMessages").d("set status read for all messages chatId: $chatId")

            Single.just(messageDao.setAllMessagesStatusRead(chatId))
        }
    }

    override fun setStatus(
        chatId: Long,
        messageId: Long,
        status: MessageStatus
    ): Single<Int> {
        return Single.fromCallable {
            messageDao.updateMessageStatus(chatId, messageId, status)
        }
    }

    override fun setStatusForMessageIds(chatId: Long, ids: List<Long>, status: MessageStatus): Single<Int> {
        return Single.fromCallable {
            messageDao.updateMessagesStatus(chatId, ids, status)
        }
    }

    override fun deleteMessagesFromList(
        chatId: Long,
        ids: List<Long>
    ): Single<Int> {
        return Single.fromCallable {
            // Deletes one id at a time and adds up the counts each call returns; an empty list
            // gives a sum of 0.
            ids.map { id ->
                pDatabase.deleteMessageDao().deleteMessageFromList(chatId, id)
            }.sum()
        }
    }

    override fun deleteMessageFromList(chatId: Long, messageIndex: Long): Single<Int> {
        return Single.fromCallable {
            pDatabase.deleteMessageDao().deleteMessageFromList(chatId, messageIndex)
        }
    }

    override fun updateMessage(message: Message): Single<Int> {
        return Single.fromCallable {
            pDatabase.insertMessageDao().updateMessage(message)
        }
    }

    override fun updateMessages(messages: List<Message>): Completable {
        // Completable.fromCallable ignores the DAO's return value, so callers learn only whether
        // the update finished or failed.
        return Completable.fromCallable {
            pDatabase.insertMessageDao().updateReplacedMessagesInList(messages)
        }
    }

    override fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileUri: String?,
        fileLocalPath: String?,
        filePreviewUri: String?,
        filePreviewLocalPath: String?
    ): Single<Int> {
        return Single.fromCallable {
            // The numbers in the log messages of the four overloads show which
            // updateMessageFileInfo variant ran.
            Timber.tag("CHAT/FILE").d("updateMessageFileInfo1 fileLocalPath=$fileLocalPath")
            messageDao.updateMessageFileInfo(
                smscMessageId,
                fileName,
                fileSize,
                fileUri,
                fileLocalPath,
                filePreviewUri,
                filePreviewLocalPath
            )
        }
    }

    override fun updateMessageFileInfo(
        smscMessageId: Long,
        fileName: String?,
        fileSize: Long?,
        fileLocalPath: String?
    ): Single<Int> {
        return Single.fromCallable {
            Timber.tag("CHAT/FILE").d("updateMessageFileInfo2 fileLocalPath=$fileLocalPath")
            messageDao.updateMessageFileInfo(smscMessageId, fileName, fileSize, fileLocalPath)
        }
    }

    override fun updateMessageFileInfo(
        smscMessageId: Long,
        filePreviewLocalPath: String?
    ): Single<Int> {
        return Single.fromCallable {
            Timber.tag("CHAT/FILE").d("updateMessageFileInfo3 filePreviewLocalPath=$filePreviewLocalPath")
            messageDao.updateMessageFileInfo(smscMessageId, filePreviewLocalPath)
        }
    }

    override fun updateMessageFileInfo(
        smscMessageId: Long,
        fileOriginalLocalPath: String?,
        filePreviewLocalPath: String?
    ): Single<Int> {
        return Single.fromCallable {
            Timber.tag("CHAT/FILE").d("updateMessageFileInfo4 fileOriginalLocalPath=$fileOriginalLocalPath")

            messageDao.updateMessageFileInfo(
                smscMessageId,
                fileOriginalLocalPath,
                filePreviewLocalPath
            )
        }
    }

    override fun getMessagesWithFilesToUpload(): Observable<List<Message>> {
        return messageDao.getMessagesWithFilesToUpload()
    }

    override fun getMessagesWithoutFileInfo(): List<AttachmentsWithoutFileInfoDto> {
        // The cutoff is the current time minus the expiry threshold. For example, a clock of
        // 1,000,000 ms and a threshold of 600,000 ms give 400,000, which is passed to the DAO.
        val createdAtThresholdMs =
            System.currentTimeMillis() - MessageProvider.messageUploadExpireThresholdMs
        return messageDao.getMessagesWithoutFileInfo(createdAtThresholdMs)
    }

    override fun setMessageFileDownloadStatus(
        smscMessageId: Long,
        fileId: Long,
        newDownloadStatus: MessageFileDownloadStatus
    ): Completable {
        // fromAction keeps the status write lazy; the Completable just completes once the DAO call
        // returns.
        return Completable.fromAction {
            messageDao.setMessageFileDownloadStatus(smscMessageId, fileId, newDownloadStatus)
        }
    }

    override fun setMessageFileUploadStatus(
        smscMessageId: Long,
        fileUploadStatus: MessageFileUploadStatus
    ): Single<Int> {
        return Single.fromCallable {
            messageDao.setMessageFileUploadStatus(smscMessageId, fileUploadStatus)
        }
    }

    /**
     * Both deleteMessage overloads run synchronously on the caller's thread and return the DAO's
     * count.
     */
    override fun deleteMessage(message: Message): Int {
        return messageDao.deleteMessage(message)
    }

    override fun deleteMessage(messageId: Long, chatId: Long): Int {
        return messageDao.deleteMessage(messageId, chatId)
    }

    override fun getChatMessageCounters(chatId: Long): Maybe<ChatCountersDTO> {
        return messageDao.getChatMessageCounters(chatId)
    }

    override fun getChatUnreadMessages(chatId: Long): Maybe<List<Long>> {
        return messageDao.getChatUnreadMessages(chatId)
    }

    override fun getChatDeletedMessages(chatId: Long): Maybe<List<Long>> {
        return messageDao.getChatDeletedMessages(chatId)
    }

    override fun getChatFinalMessages(chatId: Long): Maybe<List<Long>> {
        return messageDao.getChatFinalMessages(chatId)
    }

    override fun updateReadMessagesMetaData(messages: List<Message>): Completable {
        return Completable.fromAction {
            // An empty list does nothing, which also keeps first() below from throwing.
            if (messages.isNotEmpty()) {
                val chatId = messages.first().chatId
                // The metadata is written first, and the message index it returns then marks
                // messages read in the first message's chat. Reversing the two steps would leave
                // setStatusRead without that index.
                val messageIndex = messageDao.updateMessagesMetaData(messages)
                messageDao.setStatusRead(chatId, messageIndex)
            }
        }
    }

    override fun updateFinalMessagesMetaData(messages: List<Message>): Completable {
        return Completable.fromAction {
            // Unlike updateReadMessagesMetaData, there is no read-status step and no empty-list
            // guard here.
            messageDao.updateMessagesMetaData(messages)
        }
    }

    override fun saveAndEnqueueMessage(
        message: Message,
        quotedMessage: Message?,
        forwardedMessage: Message?,
        chatType: ChatType,
        requestId: Long
    ): Completable {
        return Completable.fromAction {
            // Only the main message is parsed for bot chats; the quoted and forwarded messages
            // reach the sending DAO as given.
            val parsedMessage = parseMessageWithChatbot(message)
            messageSendingDao.saveAndEnqueueMessage(
                parsedMessage,
                quotedMessage,
                forwardedMessage,
                chatType,
                requestId
            )
        }
    }

    // For chat-bot chats, replaces the message text with the text extracted by the bot parser
    private fun parseMessageWithChatbot(message: Message): Message {
        // This lookup runs on whichever thread calls it, which is the caller's thread for
        // insertMessage and the subscription thread for saveAndEnqueueMessage.
        val chatInfo = pDatabase.chatInfoDao().getChatInfo(message.chatId)

        return if (chatInfo?.isChatBot == true && chatInfo.chatBotType != null) {
            val parser =
                BotMessageParserFactory.getChatbotMessageParser(chatInfo.chatBotType!!)

            // copy keeps every other field and swaps in the body extracted by the parser, which
            // also takes the message direction into account. Non-bot chats get back the same
            // instance.
            message.copy(
                body = parser.extractMessageText(message.body, message.isIncoming)
            )
        } else {
            message
        }
    }

    override fun getQueuedMessages(): List<QueuedMessageDTO> {
        return messageSendingDao.getQueuedMessages()
    }

    override fun removeFromQueue(messageLocalId: Long): Completable {
        return Completable.fromAction {
            messageSendingDao.removeMessageFromQueue(messageLocalId)
        }
    }

    override fun updateMessageAndQueueOnSendSucceed(
        messageLocalId: Long,
        smscMessageId: Long,
        messageId: Long,
        sentUnixTimestampInMs: Long
    ) {
        // Synchronous call; the sending DAO records the server-side ids and send time for the
        // local message.
        messageSendingDao.updateMessageAndQueueOnSendSucceed(
            messageLocalId,
            smscMessageId,
            messageId,
            sentUnixTimestampInMs
        )
    }

    override fun incrementSendingRetryCounter(messageLocalId: Long) {
        messageSendingDao.incrementRetryCounter(messageLocalId)
    }

    /**
     * The ids and timestamp are nullable here, unlike on the success path, and they are passed
     * through with the existence value, status code and chat.
     */
    override fun updateMessageAndQueueOnSendFailed(
        messageLocalId: Long,
        smscMessageId: Long?,
        messageId: Long?,
        sentUnixTimestampInMs: Long?,
        existence: MessageExistence,
        statusCode: Int,
        chatId: Long
    ) {
        messageSendingDao.updateMessageAndQueueOnSendFailed(
            messageLocalId,
            smscMessageId,
            messageId,
            sentUnixTimestampInMs,
            existence,
            statusCode,
            chatId
        )
    }

    override fun getMissedMessageIdsInRange(
        chatId: Long,
        start: Long,
        end: Long
    ): List<Long> {
        val existingChatIds = messageDao.getMessagesIdsInRange(chatId, start, end)

        // The range includes both ends, and list subtraction removes every id already stored.
        // Start 10, end 14 with stored [10, 12] gives [11, 13, 14]; if start is greater than end,
        // the result is empty.
        return (start..end).toList() - existingChatIds
    }

    override fun getMinMaxIndex(chatId: Long): Maybe<MessageMinMaxIndexDTO> {
        return messageDao.getMinMaxIndex(chatId)
    }

    override fun isMessageVisible(localId: Long?): Single<Boolean> {
        return messageDao.isMessageVisible(localId)
    }


    /**
     * Looks up the message directly; only the next and previous lookups go through the image index
     * list.
     */
    override fun getImageMessage(chatId: Long, messageId: Long): Single<Message> =
        getMessageWithChatMessageId(chatId, messageId)

    /**
     * Step +1 moves to the following entry in ascending messageIdForSorting order.
     */
    override fun getImageMessageNext(chatId: Long, messageId: Long): Single<Message> =
        getImageMessageNear(chatId, messageId, 1)

    /**
     * Step -1 moves to the preceding entry in the same order.
     */
    override fun getImageMessagePrev(chatId: Long, messageId: Long): Single<Message> =
        getImageMessageNear(chatId, messageId, -1)

    override fun getImageMessageIndexList(chatId: Long): Single<List<Long>> = Single.fromCallable {
        // Selects only image messages with a non-null messageIndex, in ascending
        // messageIdForSorting order, with the chat and image tag bound as arguments.
        pDatabase.query(
            SimpleSQLiteQuery(
                "SELECT messageIndex FROM Message WHERE chatId = ? AND fileType = ? " +
                    "AND messageIndex IS NOT NULL ORDER BY messageIdForSorting",
                arrayOf<Any?>(chatId, MessageFileType.IMAGE.tag)
            )
        ).use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor.getLong(0) else null }.toList()
        }
    }

    /**
     * The image message [step] places from the one with this index; none there is an error.
     */
    private fun getImageMessageNear(chatId: Long, messageId: Long, step: Int): Single<Message> =
        getImageMessageIndexList(chatId).flatMap { indexes ->
            val position = indexes.indexOf(messageId)
            // The given messageId is looked up among messageIndex values. With indexes [5, 8, 13],
            // id 8 and step 1 give 13, while id 13 and step 1 fall past the end, so getOrNull
            // returns null.
            val near = if (position < 0) null else indexes.getOrNull(position + step)
            // A missing id (position -1) and an out-of-range neighbour both end here as a
            // NoSuchElementException error.
            if (near == null) {
                Single.error(NoSuchElementException("No image message next to $messageId in chat $chatId"))
            } else {
                // The neighbour's index is passed as the message id of a second lookup, which runs
                // after the list query.
                getMessageWithChatMessageId(chatId, near)
            }
        }
}
