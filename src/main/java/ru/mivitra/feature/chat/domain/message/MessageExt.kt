/*
 * Extension helpers for the chat Message entity that classify a message body with regexes as a map
 * link, contact, sticker or URL, read fields out of those bodies, and convert channel and
 * file-type enums between the domain model, the plib ChatMessage model and MessageContentType.
 * getContentType ties the checks together: an attached file decides the type first, and otherwise
 * the body patterns are tried in a fixed order. The file ends with a null-aware list comparison
 * based on membership.
 */
package ru.mivitra.feature.chat.domain.message

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import java.net.URL
import java.util.regex.Pattern
import ru.mivitra.android.chat.stickerpack.api.StickersDataSource
import ru.mivitra.cmp.plib.api.messages.ChatMessage
import ru.mivitra.components.coredata.entity.ChatType
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageExistence
import ru.mivitra.components.coredata.entity.MessageFileBotType
import ru.mivitra.components.coredata.entity.MessageFileType
import ru.mivitra.components.coredata.entity.MessageStatus
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.utils.convertToSpannableString
import ru.mivitra.torronor.lib.android.utils.storage.media.MessageContentType
import ru.mivitra.components.commons.utils.toUrl

// Sticker id wrapped in private-use markers, or the "#sticker#<id>" form
val REGEX_STICKER = Regex("\uE000\\d+\uE000|#sticker#\\d+")
val REGEX_MAP = Regex("^http[s]?://maps\\.google\\.com/maps\\?z=(\\d+)&q=([0-9.-]+),([0-9.-]+)")
/**
 * The number class has no ';', so the body splits at the first semicolon: "tel:+7 900;Home" gives
 * number "+7 900" and name "Home".
 */
val REGEX_CONTACT = Regex("^tel:([0-9*#\\-) (+]+);(.+)")
/**
 * Letter classes make "http", "https" and "www" case-insensitive. The first two alternatives need
 * a host label of at least three characters, the last two allow any alphanumeric label, and all of
 * them need a dot followed by at least two non-space characters.
 */
val REGEX_URL = Regex("([H,h][T,t][T,t][P,p][S,s]?://(?:[W,w][W,w][W,w]\\.|(?![W,w][W,w][W,w]))[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|[W,w][W,w][W,w]\\.[a-zA-Z0-9][a-zA-Z0-9-]+[a-zA-Z0-9]\\.[^\\s]{2,}|[H,h][T,t][T,t][P,p][S,s]?://(?:[W,w][W,w][W,w]\\.|(?![W,w][W,w][W,w]))[a-zA-Z0-9]+\\.[^\\s]{2,}|[W,w][W,w][W,w]\\.[a-zA-Z0-9]+\\.[^\\s]{2,})")

internal val Message.isIpChannel
    get() = MessageChannel.IP == channel

internal val Message.isGsmChannel
    get() = MessageChannel.GSM == channel

internal val Message.isBotChannel
    get() = MessageChannel.BOT == channel

internal val Message.isValidExistenceState
    get() = existence == null || MessageExistence.EXISTS == existence

internal val Message.isMessageWithFile
    get() = fileType != null && fileType != MessageFileType.UNDEFINED

/**
 * matches needs the whole body to fit the pattern, so a map link with text around it is not a map.
 */
internal val Message.isMap
    get() = body?.matches(REGEX_MAP) ?: false

internal val Message.isContact
    get() = body?.matches(REGEX_CONTACT) ?: false

internal val Message.isSticker
    get() = body?.matches(REGEX_STICKER) ?: false

internal val Message.isRead
    get() = MessageStatus.READ == status

internal val Message.isUrl
    get() = body?.matches(REGEX_URL) ?: false

/**
 * find accepts a URL anywhere in the body, unlike isUrl, which needs the whole body to be a URL.
 */
internal val Message.isContainUrl
    get() = body?.let { Pattern.compile(REGEX_URL.pattern).matcher(it).find() } ?: false

/**
 * A null body is searched as the text "null", which holds no URL, so find returns null.
 */
internal fun Message.extractUrl(): URL? =
    REGEX_URL.find(body.toString())?.value.toUrl()

/**
 * Returns "" when the body is null or is not a complete contact body.
 */
internal fun Message.getContactName(): String =
    body?.let { REGEX_CONTACT.matchEntire(it)?.groupValues?.get(2) ?: "" } ?: ""

internal fun Message.getContactNumber(): String =
    body?.let { REGEX_CONTACT.matchEntire(it)?.groupValues?.get(1) ?: "" } ?: ""

/**
 * Throws when the body is null or the data source returns null for it.
 */
internal fun Message.getStickerUri(stickersDataSource: StickersDataSource): Uri =
    body?.let { stickersDataSource.getUriByStickerMessage(it) }
        ?: throw IllegalStateException("Can't get sticker id.")

/**
 * Divides bytes by 1,048,576 and treats a null size as 0. For example, 3,145,728 bytes gives 3.0,
 * which the string pattern then formats.
 */
internal fun Message.getFileSizeInMb(context: Context): String =
    (fileSize?.let { it.toFloat() / (1024 * 1024) } ?: 0f).let { size ->
        context.getString(R.string.chat_file_size_mb_pattern, size)
    }

/**
 * The private flag is true only for PRIVATE chats. A missing recipient is sent as "", a missing
 * channel as Ip, and a null fileType stays null.
 */
fun Message.toPlibOutgoingMessage(chatType: ChatType) =
    ChatMessage.Outgoing(
        chatId,
        ChatType.PRIVATE == chatType,
        senderUserMsisdn,
        recipientUserMsisdn ?: "",
        channel?.toPlibMessageChannel() ?: ChatMessage.Channel.Ip,
        body,
        fileId,
        fileType?.toPlibMessageFileType()
    )

fun MessageChannel.toPlibMessageChannel(): ChatMessage.Channel = when (this) {
    MessageChannel.GSM -> ChatMessage.Channel.Gsm
    MessageChannel.IP -> ChatMessage.Channel.Ip
    MessageChannel.BOT -> ChatMessage.Channel.Bot
    // PUSH has no plib channel of its own, so it is sent as Ip.
    MessageChannel.PUSH -> ChatMessage.Channel.Ip
}

fun MessageFileType.toPlibMessageFileType(): ChatMessage.FileType = when (this) {
    MessageFileType.UNDEFINED -> ChatMessage.FileType.Undefined
    MessageFileType.IMAGE -> ChatMessage.FileType.Image
    MessageFileType.BINARY -> ChatMessage.FileType.Binary
    MessageFileType.AUDIO -> ChatMessage.FileType.Audio
    MessageFileType.VIDEO -> ChatMessage.FileType.Video
}

/**
 * Any other content type, such as MAP or STICKER, throws NotImplementedError.
 */
internal fun MessageContentType.toMessageFileType(): MessageFileType = when(this) {
    MessageContentType.IMAGE -> MessageFileType.IMAGE
    MessageContentType.DOCUMENT -> MessageFileType.BINARY
    MessageContentType.AUDIO -> MessageFileType.AUDIO
    MessageContentType.VIDEO -> MessageFileType.VIDEO
    else -> throw NotImplementedError("A type is not implemented: $this")
}

/**
 * AUDIO has no bot file type, so it falls into the throwing branch.
 */
internal fun MessageContentType.toMessageFileBotType(): MessageFileBotType = when(this) {
    MessageContentType.IMAGE -> MessageFileBotType.IMAGE
    MessageContentType.DOCUMENT -> MessageFileBotType.FILE
    MessageContentType.VIDEO -> MessageFileBotType.VIDEO
    else -> throw NotImplementedError("A type is not implemented: $this")
}

internal fun MessageFileBotType.toMessageFileType(): MessageFileType = when (this) {
    MessageFileBotType.UNDEFINED -> MessageFileType.UNDEFINED
    MessageFileBotType.FILE -> MessageFileType.BINARY
    MessageFileBotType.IMAGE -> MessageFileType.IMAGE
    MessageFileBotType.VIDEO -> MessageFileType.VIDEO
}

/**
 * An empty bodyView counts as missing, just like null.
 */
fun Message.getViewText(): String? =
    if (bodyView.isNullOrEmpty()) body else bodyView

fun Message.getViewQuotedText(quotedText: String?): String? =
    if (quotedText.isNullOrEmpty()) getViewText() else quotedText

fun Message.getSpannableText(): SpannableString =
    getViewText().convertToSpannableString()

internal val Message.filePathPreferPreview: String?
    get() = filePreviewLocalPath ?: fileLocalPath

internal val Message.filePathPreferOriginal: String?
    get() = fileLocalPath ?: filePreviewLocalPath

internal fun Message.getContentType(): MessageContentType =
    if (isMessageWithFile) {
        // fileType is non-null here because isMessageWithFile checked it. UNDEFINED is excluded
        // there too, so the else branch only makes the when exhaustive.
        when (fileType!!) {
            MessageFileType.IMAGE -> MessageContentType.IMAGE
            MessageFileType.BINARY -> MessageContentType.DOCUMENT
            MessageFileType.AUDIO -> MessageContentType.AUDIO
            MessageFileType.VIDEO -> MessageContentType.VIDEO
            else -> MessageContentType.TEXT
        }
    } else when {
        isMap -> MessageContentType.MAP
        isContact -> MessageContentType.CONTACT
        isSticker -> MessageContentType.STICKER
        isUrl -> MessageContentType.URL
        isContainUrl -> MessageContentType.TEXT_WITH_URL
        isBotChannel -> MessageContentType.BOT
        else -> MessageContentType.TEXT
    }

/**
 * Lists are compared by membership, not by order. With equal sizes, [a, a] equals [a, b] because
 * each element of this list appears in other.
 */
internal fun List<Message>?.isEquals(other: List<Message>?) = when {
    isBothListNull(this, other) -> true
    isOneListNull(this, other) -> false
    // Both lists are non-null at this point, because the two null checks above returned for every
    // other case.
    isBothListEmpty(this!!, other!!) -> true
    isOneListEmpty(this, other) -> false
    isNotEqualsSize(this, other) -> false
    this.any { isNotHasToList(it, other) } -> false
    else -> true
}

private fun isBothListEmpty(target: List<Message>, other: List<Message>) =
    target.isEmpty() && other.isEmpty()

private fun isOneListEmpty(target: List<Message>, other: List<Message>) =
    target.isEmpty() || other.isEmpty()

private fun isNotEqualsSize(target: List<Message>, other: List<Message>) =
    target.size != other.size

private fun isNotHasToList(message: Message, list: List<Message>) = message !in list

private fun isBothListNull(target: List<Message>?, other: List<Message>?) =
    target == null && other == null

private fun isOneListNull(target: List<Message>?, other: List<Message>?) =
    target == null || other == null
