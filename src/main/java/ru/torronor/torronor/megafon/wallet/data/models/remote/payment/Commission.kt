/*
 * Holds the commission data for a payment: three Double amounts, an optional minimum and an info
 * string. Gson fills it, and it is passed around as a Parcelable. createFromParcel reads the
 * values back in exactly the order writeToParcel writes them.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Commission(
    val wallet: Double = 0.0,
    val card: Double = 0.0,
    val sim: Double = 0.0,
    @SerializedName("min_commission")
    val minCommission: Int? = null,
    @SerializedName("commission_info")
    val commissionInfo: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(wallet)
        parcel.writeDouble(card)
        parcel.writeDouble(sim)
        // Presence flag followed by the value
        val minCommission = minCommission
        if (minCommission == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(minCommission)
        }
        parcel.writeString(commissionInfo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Commission> {
            override fun createFromParcel(parcel: Parcel): Commission {
                // Kotlin evaluates constructor arguments left to right, so the reads follow the
                // write order: the three doubles, the flag, the optional minCommission, then the
                // string. A 0 flag yields null without consuming another int.
                return Commission(
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Commission?> {
                return arrayOfNulls(size)
            }
        }
    }
}
