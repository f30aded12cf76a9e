/*
 * Carries the receiver and queue_id of a correct-payment request. It is parceled as two strings
 * written in that order and read back in the same order.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CorrectPaymentBody(
    val receiver: String,
    @SerializedName("queue_id")
    val queueId: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(receiver)
        parcel.writeString(queueId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CorrectPaymentBody> {
            override fun createFromParcel(parcel: Parcel): CorrectPaymentBody {
                // Both fields are non-null, so if the parcel yields a null string, the !! throws a
                // NullPointerException instead of building the object.
                return CorrectPaymentBody(
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<CorrectPaymentBody?> {
                return arrayOfNulls(size)
            }
        }
    }
}
