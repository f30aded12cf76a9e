/*
 * Carries one chat's identity, history indexes, unread and membership state, avatar and chatbot
 * details, and moves them between Android components as a Parcelable. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor reads them back positionally in the same
 * order, so both must change together. Nullable Long and Boolean fields are framed by an int flag:
 * 1 followed by the value, or 0 alone. Nullable strings and the participant list rely on the
 * Parcel's own null encoding.
 */
package ru.mivitra.components.coredata.dto.chatlist

import android.os.Parcel
import android.os.Parcelable

import ru.mivitra.components.coredata.entity.ChatType

data class ChatInfoDto(
    val chatId: Long,
    val chatType: ChatType,
    val chatTitle: String,

    val historyIndex: Long = 0,
    val readHindex: Long = 0,
    val deletedHindex: Long = 0,
    val finalHindex: Long = 0,
    val replaceHindex: Long = 0,
    val msgLastIndex: Long = 0,
    val msgStartIndex: Long = 0,
    val lastCompletelyVisibleLocalId: Long? = null,

    val unreadMessagesCount: Long = 0,
    val isLeaved: Boolean = false,
    val isDeleted: Boolean = false,

    val participantsMsisdn: List<String>?  = null,
    val participantsCount: Int = 0,

    val avatarUri: String? = null,
    val backendAvatarId: Long? = null,

    val isChatBot: Boolean? = false,
    val chatBotInfo: String? = null,
    val createdLocally: Boolean = false,
    val creationDate: Long = 0,
    val lastTypingText: String? = null,
    val lastQuotedMessageId: Long? = null
) : Parcelable {

    /**
     * Reads values strictly in the order writeToParcel wrote them. chatType is restored by enum
     * name, so valueOf throws for a name that ChatType does not define, and the non-null
     * assertions throw if the type or title was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        ChatType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.createStringArrayList(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(chatId)
        parcel.writeString(chatType.name)
        parcel.writeString(chatTitle)
        parcel.writeLong(historyIndex)
        parcel.writeLong(readHindex)
        parcel.writeLong(deletedHindex)
        parcel.writeLong(finalHindex)
        parcel.writeLong(replaceHindex)
        parcel.writeLong(msgLastIndex)
        parcel.writeLong(msgStartIndex)
        // Example: 42 is written as the int 1 and then the long 42, while null is written as the
        // int 0 with no long, which the reader mirrors with its flag check.
        lastCompletelyVisibleLocalId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeLong(unreadMessagesCount)
        parcel.writeInt(if (isLeaved) 1 else 0)
        parcel.writeInt(if (isDeleted) 1 else 0)
        parcel.writeStringList(participantsMsisdn)
        parcel.writeInt(participantsCount)
        parcel.writeString(avatarUri)
        backendAvatarId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        // The nullable Boolean takes two ints when present, so false becomes 1 then 0, and null
        // becomes a single 0.
        isChatBot?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(chatBotInfo)
        parcel.writeInt(if (createdLocally) 1 else 0)
        parcel.writeLong(creationDate)
        parcel.writeString(lastTypingText)
        lastQuotedMessageId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    /**
     * Android locates this Creator through the static CREATOR field, and newArray supplies the
     * empty array used when reading arrays of this type.
     */
    companion object CREATOR : Parcelable.Creator<ChatInfoDto> {
        override fun createFromParcel(parcel: Parcel): ChatInfoDto = ChatInfoDto(parcel)
        override fun newArray(size: Int): Array<ChatInfoDto?> = arrayOfNulls(size)
    }
}
