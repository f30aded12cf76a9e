/*
 * Carries one forwarded message's content (ids, sender and recipient numbers, channel, body,
 * attached file and preview, delivery time and quoted message) through an Android Parcel.
 * writeToParcel sets the byte layout, and Creator.createFromParcel reads it back field by field in
 * the same order. Each nullable number, Boolean or enum is written as an int flag (1 present, 0
 * absent) and is followed by its value only when present. Strings go straight through writeString
 * and readString, which carry null themselves. CREATOR in the companion object hands the Creator
 * to the platform's unparceling.
 */
package ru.mivitra.component.domain.interactor.message

import android.os.Parcel
import android.os.Parcelable
import ru.mivitra.components.coredata.entity.MessageChannel
import ru.mivitra.components.coredata.entity.MessageFileType

/**
 * Only chatId and senderUserMsisdn are required; every other field defaults to null, so a copy may
 * fill just the parts a given forward needs.
 */
data class ForwardingMessageContentDto(
    val localId: Long? = null,
    val chatId: Long,
    val messageIndex: Long? = null,
    val smscMessageId: Long? = null,
    val serviceMessageId: Short? = null,

    val senderUserMsisdn: String,
    val recipientUserMsisdn: String? = null,

    val isIncoming: Boolean? = null,
    val channel: MessageChannel? = null,

    val body: String? = null,

    val fileType: MessageFileType? = null,

    val fileId: Long? = null,
    val fileName: String? = null,
    val fileSize: Long? = null,
    val fileUri: String? = null,
    val fileLocalPath: String? = null,

    val filePreviewId: Long? = null,
    val filePreviewUri: String? = null,
    val filePreviewLocalPath: String? = null,

    val deliveredUnixTimestampInMs: Long? = null,

    val quotedChatId: Long? = null,
    val quotedMessageId: Long? = null,
    val quotedSmscMessageId: Long? = null,
    val quotedText: String? = null
) : Parcelable {

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes is the wire format: adding, removing or reordering a field here without
     * the same change in createFromParcel shifts every later read. For example, localId = null
     * writes only int 0 before chatId, and the reader sees 0 and skips its readLong.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (localId != null) {
            dest.writeInt(1)
            dest.writeLong(localId)
        } else {
            dest.writeInt(0)
        }
        dest.writeLong(chatId)
        if (messageIndex != null) {
            dest.writeInt(1)
            dest.writeLong(messageIndex)
        } else {
            dest.writeInt(0)
        }
        if (smscMessageId != null) {
            dest.writeInt(1)
            dest.writeLong(smscMessageId)
        } else {
            dest.writeInt(0)
        }
        // Parcel has no short writer, so the Short is widened to Int here and narrowed back with
        // toShort on read, which keeps any value from -32768 to 32767.
        if (serviceMessageId != null) {
            dest.writeInt(1)
            dest.writeInt(serviceMessageId.toInt())
        } else {
            dest.writeInt(0)
        }
        // Written without a flag because the field is non-null; the reader applies !! to it, so
        // reading a null string at this position throws.
        dest.writeString(senderUserMsisdn)
        dest.writeString(recipientUserMsisdn)
        // Two ints keep three states apart: 0 means null; 1 followed by 0 or 1 means false or
        // true.
        if (isIncoming != null) {
            dest.writeInt(1)
            dest.writeInt(if (isIncoming) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        // The enum travels by constant name and is restored with valueOf, which throws
        // IllegalArgumentException if the reading side has no constant of that name.
        if (channel != null) {
            dest.writeInt(1)
            dest.writeString(channel.name)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(body)
        if (fileType != null) {
            dest.writeInt(1)
            dest.writeString(fileType.name)
        } else {
            dest.writeInt(0)
        }
        if (fileId != null) {
            dest.writeInt(1)
            dest.writeLong(fileId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(fileName)
        if (fileSize != null) {
            dest.writeInt(1)
            dest.writeLong(fileSize)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(fileUri)
        dest.writeString(fileLocalPath)
        if (filePreviewId != null) {
            dest.writeInt(1)
            dest.writeLong(filePreviewId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(filePreviewUri)
        dest.writeString(filePreviewLocalPath)
        if (deliveredUnixTimestampInMs != null) {
            dest.writeInt(1)
            dest.writeLong(deliveredUnixTimestampInMs)
        } else {
            dest.writeInt(0)
        }
        if (quotedChatId != null) {
            dest.writeInt(1)
            dest.writeLong(quotedChatId)
        } else {
            dest.writeInt(0)
        }
        if (quotedMessageId != null) {
            dest.writeInt(1)
            dest.writeLong(quotedMessageId)
        } else {
            dest.writeInt(0)
        }
        if (quotedSmscMessageId != null) {
            dest.writeInt(1)
            dest.writeLong(quotedSmscMessageId)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(quotedText)
    }

    class Creator : Parcelable.Creator<ForwardingMessageContentDto> {
        override fun createFromParcel(source: Parcel): ForwardingMessageContentDto {
            // Kotlin evaluates named arguments in the order they are written at the call site, so
            // this list must match the write order in writeToParcel exactly.
            return ForwardingMessageContentDto(
                localId = if (source.readInt() != 0) source.readLong() else null,
                chatId = source.readLong(),
                messageIndex = if (source.readInt() != 0) source.readLong() else null,
                smscMessageId = if (source.readInt() != 0) source.readLong() else null,
                serviceMessageId = if (source.readInt() != 0) source.readInt().toShort() else null,
                senderUserMsisdn = source.readString()!!,
                recipientUserMsisdn = source.readString(),
                isIncoming = if (source.readInt() != 0) source.readInt() != 0 else null,
                channel = if (source.readInt() != 0) MessageChannel.valueOf(source.readString()!!) else null,
                body = source.readString(),
                fileType = if (source.readInt() != 0) MessageFileType.valueOf(source.readString()!!) else null,
                fileId = if (source.readInt() != 0) source.readLong() else null,
                fileName = source.readString(),
                fileSize = if (source.readInt() != 0) source.readLong() else null,
                fileUri = source.readString(),
                fileLocalPath = source.readString(),
                filePreviewId = if (source.readInt() != 0) source.readLong() else null,
                filePreviewUri = source.readString(),
                filePreviewLocalPath = source.readString(),
                deliveredUnixTimestampInMs = if (source.readInt() != 0) source.readLong() else null,
                quotedChatId = if (source.readInt() != 0) source.readLong() else null,
                quotedMessageId = if (source.readInt() != 0) source.readLong() else null,
                quotedSmscMessageId = if (source.readInt() != 0) source.readLong() else null,
                quotedText = source.readString()
            )
        }

        /**
         * Gives an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<ForwardingMessageContentDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForwardingMessageContentDto> = Creator()
    }
}
