/*
 * Holds one contact for the group chat, plus a UI selection flag, and lets it cross Android
 * component boundaries as a Parcel. writeToParcel and Creator.createFromParcel must walk the
 * fields in the same order, because the parcel stores only values and no names. Booleans travel as
 * 1 or 0 ints, and strings go through writeString, which handles null. Each nullable number is
 * preceded by an int marker that says whether a value follows.
 */
package ru.mivitra.rbgroupchat.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data class equality covers all eighteen properties, including isSelected, so the same contact
 * selected and unselected compares unequal; msisdn has no default and must always be passed, even
 * as null.
 */
data class ContactsItemModel(
    val id: Long = 0,
    val hInd: Long = 0,
    val msisdn: String?,
    val displayName: String,
    val isChatBot: Boolean = false,
    val firstName: String? = null,
    val lastName: String? = null,
    val backendAvatarId: Long? = null,
    val actualAvatarUri: String? = null,
    val isTorronorUser: Boolean = false,
    val isBlackListed: Boolean = false,
    val acpContactId: Long? = null,
    val acpVersion: Int? = null,
    val acpLastUpdateTs: Long? = null,
    val acpLookupKey: String? = null,
    val acpPhotoUri: String? = null,
    val acpPhotoThumbUri: String? = null,
    val isSelected: Boolean = false
) : Parcelable {
    /**
     * Zero declares that the parcel contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format: adding, removing or moving a field without the
     * same change in createFromParcel shifts every later read onto the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeLong(hInd)
            writeString(msisdn)
            writeString(displayName)
            // The reader treats any nonzero int as true.
            writeInt(if (isChatBot) 1 else 0)
            writeString(firstName)
            writeString(lastName)
            // For example, backendAvatarId 42 writes 1 and then 42, while null writes only 0, so
            // the reader checks the marker before it reads a long.
            if (backendAvatarId != null) {
                writeInt(1)
                writeLong(backendAvatarId)
            } else {
                writeInt(0)
            }
            writeString(actualAvatarUri)
            writeInt(if (isTorronorUser) 1 else 0)
            writeInt(if (isBlackListed) 1 else 0)
            if (acpContactId != null) {
                writeInt(1)
                writeLong(acpContactId)
            } else {
                writeInt(0)
            }
            // Same marker scheme, but the value that follows is an int rather than a long.
            if (acpVersion != null) {
                writeInt(1)
                writeInt(acpVersion)
            } else {
                writeInt(0)
            }
            if (acpLastUpdateTs != null) {
                writeInt(1)
                writeLong(acpLastUpdateTs)
            } else {
                writeInt(0)
            }
            writeString(acpLookupKey)
            writeString(acpPhotoUri)
            writeString(acpPhotoThumbUri)
            // isSelected is written last, so selection survives parceling even though the
            // converter drops it.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<ContactsItemModel> {
        /**
         * Kotlin evaluates named arguments in source order, so the listed order is the read order;
         * the !! on displayName holds for parcels from writeToParcel, which always writes a
         * non-null string there.
         */
        override fun createFromParcel(parcel: Parcel): ContactsItemModel {
            return ContactsItemModel(
                id = parcel.readLong(),
                hInd = parcel.readLong(),
                msisdn = parcel.readString(),
                displayName = parcel.readString()!!,
                isChatBot = parcel.readInt() != 0,
                firstName = parcel.readString(),
                lastName = parcel.readString(),
                backendAvatarId = if (parcel.readInt() != 0) parcel.readLong() else null,
                actualAvatarUri = parcel.readString(),
                isTorronorUser = parcel.readInt() != 0,
                isBlackListed = parcel.readInt() != 0,
                acpContactId = if (parcel.readInt() != 0) parcel.readLong() else null,
                acpVersion = if (parcel.readInt() != 0) parcel.readInt() else null,
                acpLastUpdateTs = if (parcel.readInt() != 0) parcel.readLong() else null,
                acpLookupKey = parcel.readString(),
                acpPhotoUri = parcel.readString(),
                acpPhotoThumbUri = parcel.readString(),
                isSelected = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<ContactsItemModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactsItemModel> = Creator()
    }
}
