package ru.mivitra.components.coredata.dao

import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.shared.lib.time.utils.DateUtils

import timber.log.Timber

private const val TAG_UPDATE = "COREDATA.updateMessage"

fun InsertMessageDao.updateOldHead(
    message: Message,
    insertedId: Long
) {
    Timber.tag("COREDATA.insertMessage").d("updateOldHead ${message.brief} insertedId=$insertedId")
    val oldHead = getOldHeadFromChat(message.chatId, insertedId)
    Timber.tag("COREDATA.insertMessage").d("updateOldHead oldHead ${oldHead?.brief}")
    oldHead?.let {
        val showAvatar = it.senderUserMsisdn != message.senderUserMsisdn
        val firstInUnread = message.isIncomingUnread && !oldHead.isIncomingUnread
        val firstInDay = !(DateUtils.isSomeDays(it.messageTimestamp(), message.messageTimestamp()))
        Timber.tag("COREDATA.insertMessage").d("updateOldHead firstInDay=$firstInDay firstInUnread=$firstInUnread showAvatar=$showAvatar")
        // Throws if the stored head has no localId.
        val localId = it.localId!!
        updateMessagePrevInfo(localId, insertedId, showAvatar, firstInUnread, firstInDay)
    }
}

val Message.brief: String
    get() = "localId=$localId, " +
        "prevMessageId=$prevMessageId, " +
        "messageIndex=$messageIndex, " +
        "body=$body, " +
        "firstInDay=$firstInDay, " +
        "firstInUnread=$firstInUnread, " +
        "showAvatar=$showAvatar"

fun InsertMessageDao.updateMessageAndPrevMessage(
    message: Message,
    prevMessage: Message,
    insertedId: Long
) {
    Timber.tag("COREDATA.insertMessage").d("updateMessageAndPrevMessage ${message.brief} insertedId=$insertedId")
    // This is the message that followed prevMessage before this insert. It is re-pointed to the
    // inserted row below.
    val next = getOldPrevMessageFromChat(message.chatId, insertedId, prevMessage.localId)
    Timber.tag("COREDATA.insertMessage").d("updateMessageAndPrevMessage next=${next?.brief}")

    val showAvatarPrev = prevMessage.senderUserMsisdn != message.senderUserMsisdn
    val firstInUnreadPrev = message.isIncomingUnread && !prevMessage.isIncomingUnread
    val firstInDayPrev =
        !(DateUtils.isSomeDays(prevMessage.messageTimestamp(), message.messageTimestamp()))
    updateMessagePrevInfo(
        insertedId,
        prevMessage.localId,
        showAvatarPrev,
        firstInUnreadPrev,
        firstInDayPrev
    )

    next?.let {
        val showAvatar = it.senderUserMsisdn != message.senderUserMsisdn
        // A null isIncoming counts as not incoming, so that message is then never marked first
        // unread.
        val firstInUnread = it.isIncoming == true && message.isIncomingUnread && !it.isIncomingUnread
        // Reduces to it.firstInDay && not same day: the next message keeps its day marker only if
        // it already had one and the new message falls on another day. It never gains one here.
        val firstInDay =
            !(!it.firstInDay || (it.firstInDay && (DateUtils.isSomeDays(
                it.messageTimestamp(),
                message.messageTimestamp()
            ))))
        Timber.tag("COREDATA.insertMessage").d(
            "updateMessageAndPrevMessage next: " +
                "firstInDay2=$firstInDay " +
                "firstInUnread2=$firstInUnread " +
                "showAvatar2=$showAvatar"
        )
        val localId = it.localId!!
        updateMessagePrevInfo(localId, insertedId, showAvatar, firstInUnread, firstInDay)
    }
}

/**
 * Обновляет замененное сообщение в БД, если оно там есть.
 * Возвращает количество обновленных строк
 */
fun InsertMessageDao.updateMessageInListWithoutTransaction(message: Message): Int {
    Timber.tag("COREDATA.updateMessage").d("updateMessageInList: $message")
    var affectedRows = 0

    // Without messageIndex nothing can be matched, so 0 rows are reported.
    if (message.messageIndex != null) {
        val messageExists = doesMessageExist(message.chatId, message.messageIndex!!) == 1L
        Timber.tag(TAG_UPDATE).d("updateMessageInList: messageExists=$messageExists")
        if (messageExists) {
            affectedRows = updateReplacedMessage(
                message.chatId,
                message.messageIndex,
                message.body,
                message.replaceHindex,
                message.replaceUnixTimestampInMs
            )

            // One chat and index should match exactly one row, so any other count is logged as an
            // error.
            if (affectedRows == 1) {
                Timber.tag(TAG_UPDATE).d("updateMessageInList: $message has been updated successfully")
            } else {
                Timber.tag(TAG_UPDATE).e("updateMessageInList: $message has NOT been updated :(")
            }
        }
    }

    return affectedRows
}

/**
 * Вставляет сообщение из списка (или обновляет уже полученное по пушу)
 * и пересчитывает поля соседних сообщений
 */
fun InsertMessageDao.insertMessageInListWithoutTransaction(message: Message): Long {
    Timber.tag("COREDATA.insertMessage").d("InsertMessageInList: ${message.brief}")
    var messageExists: Long? = null
    if (message.messageIndex != null) {
        messageExists = containsLike(message.messageIndex, message.chatId)
    }
    // prevMessageId is cleared because the neighbour links are recomputed below from the stored
    // rows.
    val modified = message.copy(
        prevMessageId = null,
        isFromList = true,
        isVisible = true,
        firstInUnread = message.isIncomingUnread
    )
    var insertedId = -1L
    // A row already stored under this index is overwritten under its own localId instead of a
    // second row being inserted.
    if (messageExists != null) {
        Timber.tag("COREDATA.insertMessage").d("Updating message received by push")
        updateMessage(
            modified.copy(localId = messageExists)
        )
        insertedId = messageExists
    } else {
        insertedId = insertMessage(modified)
    }
    // -1 means no row was written, so the neighbour fields are left untouched.
    if (insertedId == -1L) {
        Timber.tag("COREDATA.insertMessage").d("not insert message already exists")
        return insertedId
    }
    // Hidden messages are stored but skip the neighbour recomputation.
    if (!message.isVisible) {
        Timber.tag("COREDATA.insertMessage").d("message not visible")
        return insertedId
    }

    Timber.tag("COREDATA.insertMessage").d("update fields for list")

    // Without messageIndex, the latest message in the chat is taken as the predecessor.
    val prevMessage = if (message.messageIndex != null) {
        getPreviousMessageByIndex(message.chatId, message.messageIndex, insertedId)
    } else {
        getLatestMessageInChat(message.chatId, insertedId)
    }

    Timber.tag("COREDATA.insertMessage").d("prevMessage ${prevMessage?.brief}")
    // With no predecessor the new message comes first, so only the old head is re-pointed to it.
    if (prevMessage != null) {
        updateMessageAndPrevMessage(message, prevMessage, insertedId)
    } else {
        updateOldHead(message, insertedId)
    }
    return insertedId
}
