/*
 * Carries additional payment info that Gson fills through the SerializedName keys, and lets it
 * travel inside Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the fields
 * in the same order: balance, name, address, transhList, tranches, comment. The nullable Int and
 * list fields are each preceded by an int presence flag. The strings rely on Parcel's own null
 * handling.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AdditionalInfoResponse(
    val balance: Int?=null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("address")
    var address: String? = null,
    @SerializedName("transh_list")
    var transhList: String? = null,
    @SerializedName("tranches")
    var tranches: ArrayList<Transh>? = null,
    @SerializedName("comment")
    var comment: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val balance = balance
        if (balance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(balance)
        }
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(transhList)
        // Copying the var to a local lets it be smart-cast to non-null. The list is written as
        // flag, size, then each element. For example, two tranches give 1, 2 and then both
        // entries, while null gives just 0.
        val tranches = tranches
        if (tranches == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tranches.size)
            for (transh in tranches) {
                // Each Transh writes itself in turn after the count, so the reader can rebuild the
                // list by calling Transh.CREATOR exactly size times.
                transh.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdditionalInfoResponse> {
            override fun createFromParcel(parcel: Parcel): AdditionalInfoResponse {
                // The flag is read first, and the balance int is read only when the flag is
                // nonzero, which mirrors writeToParcel.
                val balance = if (parcel.readInt() == 0) null else parcel.readInt()
                val name = parcel.readString()
                val address = parcel.readString()
                val transhList = parcel.readString()
                var tranches: ArrayList<Transh>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The capacity is preset from the parceled count. A size of 0 yields an empty
                    // list rather than null, because the flag was 1.
                    val list = ArrayList<Transh>(size)
                    for (i in 0 until size) {
                        list.add(Transh.CREATOR.createFromParcel(parcel))
                    }
                    tranches = list
                }
                val comment = parcel.readString()
                return AdditionalInfoResponse(balance, name, address, transhList, tranches, comment)
            }

            override fun newArray(size: Int): Array<AdditionalInfoResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
