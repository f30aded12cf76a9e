/*
 * Holds one chat message as an immutable value: its ids, sender and recipient, delivery status,
 * attached file with preview, timestamps, and reply and forward links. When not passed,
 * fileDownloadStatus defaults to AVAILABLE for a positive fileId and to NO_FILE otherwise. The
 * body properties derive visibility, read and deletion state from status and existence, and
 * messageTimestamp chooses which stored time represents the message.
 */
package ru.mivitra.components.coredata.entity

/**
 * Представление сущности по получению списка сообщений в чате.
 */
data class Message(

    val localId: Long? = null,
    val chatId: Long,
    val messageIndex: Long? = null,

    val replaceHindex: Long = 0,

    @Deprecated("Совсем не понятное поле, его не надо использовать")
    val messageIdForSorting: Long? = null,

    val smscMessageId: Long? = null,
    val serviceMessageId: Short? = null,

    val senderUserMsisdn: String,
    val recipientUserMsisdn: String? = null,
    val isIncoming: Boolean? = null,

    val channel: MessageChannel? = null,
    val status: MessageStatus? = null,
    val statusCode: Int? = null,
    val existence: MessageExistence? = null,

    val body: String? = null,
    val fileType: MessageFileType? = null,
    val fileId: Long? = null,
    val fileName: String? = null,
    val fileSize: Long? = null,
    val fileUri: String? = null,
    val fileLocalPath: String? = null, //Может отличаться от fileUri

    val filePreviewId: Long? = null,
    val filePreviewUri: String? = null,
    val filePreviewLocalPath: String? = null,

    val fileUploadStatus: MessageFileUploadStatus = MessageFileUploadStatus.NO_NEED_TO_UPLOAD,
    val fileDownloadStatus: MessageFileDownloadStatus =
        if (fileId != null && fileId > 0) MessageFileDownloadStatus.AVAILABLE
        else MessageFileDownloadStatus.NO_FILE,

    val postUnixTimestampInMs: Long? = null,
    val sentUnixTimestampInMs: Long? = null,
    val deliveredUnixTimestampInMs: Long? = null,
    val readUnixTimestampInMs: Long? = null,
    val replaceUnixTimestampInMs: Long? = null,

    val prevMessageId: Long? = null,

    val showAvatar: Boolean = true,
    val firstInDay: Boolean = false,
    val firstInUnread: Boolean = false,

    val bodyView: String? = null,

    /** Информация о сообщении, на которое был сделан реплай */
    val quotedChatId: Long? = null,
    val quotedMessageId: Long? = null,
    val quotedSmscMessageId: Long? = null,
    /** Текст сообщения, на которое был сделан реплай */
    val quotedText: String? = null,

    val isForwardedMessage: Boolean = false,
    val forwardedSenderMsisdn: String? = null,
    val forwardedChatId: Long? = null,
    val forwardedMessageId: Long? = null,
    val forwardedSmscMessageId: Long? = null

) {
    // Declared in the body, so it takes no part in equals, hashCode or copy. Each read recomputes
    // the value: true when existence is EXISTS or null, or when status is OUTGOING.
    var isVisible: Boolean = true
        get() = existence == MessageExistence.EXISTS || existence == null || status == MessageStatus.OUTGOING
        set(value) {
            // The assigned value is discarded, and the field gets the same expression the getter
            // uses.
            field = existence == MessageExistence.EXISTS || existence == null || status == MessageStatus.OUTGOING
        }

    val isRead: Boolean get() = status == MessageStatus.READ
    val isDeleted: Boolean get() = existence == MessageExistence.DELETED
    // A null isIncoming counts as not incoming, so such a message is never incoming unread.
    val isIncomingUnread: Boolean get() = isIncoming == true && isRead.not()

    // A zero post timestamp is treated as missing
    fun messageTimestamp(): Long = if (isIncoming == true) {
        // Incoming messages use only the sent time, falling back to 0 when it is null.
        sentUnixTimestampInMs ?: 0L
    } else {
        // For outgoing or unknown direction, a post time of 0 with a sent time of 1500 yields
        // 1500; both null yields 0.
        postUnixTimestampInMs?.takeIf { it != 0L } ?: sentUnixTimestampInMs ?: 0L
    }
}
