/*
 * Carries a target line, with an optional left icon, an optional right icon and a title, and
 * writes it to an Android Parcel by hand, so createFromParcel must read the fields in exactly the
 * order writeToParcel writes them.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.notification

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ru.torronor.torronor.megafon.personal_cab.data.models.bonus.Icons

data class TargetItem(
    val left_icon: Icons?,
    val right_icon: Icons?,
    val title: String

): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TargetItem> {
            // Each icon is read as an int flag, where 0 means null and any other value means an
            // Icons body follows; a missing title throws here.
            override fun createFromParcel(parcel: Parcel): TargetItem {
                return TargetItem(
                    parcel.readInt().let { if (it == 0) null else parcelableCreator<Icons>().createFromParcel(parcel) },
                    parcel.readInt().let { if (it == 0) null else parcelableCreator<Icons>().createFromParcel(parcel) },
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TargetItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 1 before the icon body lets the reader tell a present icon from a null one, for
        // which only 0 is written.
        left_icon?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        right_icon?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        parcel.writeString(title)
    }
}
