/*
 * Models one tranche record with amounts, rates, dates and an expiry flag. Gson fills it from
 * snake_case JSON keys, and it can pass between Android components as a Parcelable. writeToParcel
 * writes the fields in a fixed order, and CREATOR.createFromParcel reads them back positionally
 * into the constructor. Both sequences must therefore stay aligned with each other and with the
 * constructor's parameter order. Properties without @SerializedName, such as currency, duration,
 * interest, penalty, principal and total, are matched by their own names.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrzuTranches(
    @SerializedName("comission_in_percent")
    val comissionInPercent: Double = 0.0,
    @SerializedName("contract_id")
    val contractId: String? = null,
    @SerializedName("count_of_due_days")
    val countOfDueDays: Int = 0,
    @SerializedName("credit_id")
    val creditId: String? = null,
    val currency: String? = null,
    @SerializedName("date_of_issue")
    val dateOfIssue: String? = null,
    @SerializedName("date_of_scheduled_redemption")
    val dateOfScheduledRedemption: String? = null,
    @SerializedName("date_of_scheduled_redemption_text")
    val dateOfScheduledRedemptionText: String? = null,
    val duration: Int = 0,
    @SerializedName("duration_measure")
    val durationMeasure: String? = null,
    @SerializedName("expiration_date")
    val expirationDate: String? = null,
    val interest: Double = 0.0,
    @SerializedName("interest_rate")
    val interestRate: Double = 0.0,
    val penalty: Double = 0.0,
    val principal: Double = 0.0,
    @SerializedName("remainder_of_tranch")
    val remainderOfTranch: Double = 0.0,
    @SerializedName("service_name")
    val serviceName: String? = null,
    @SerializedName("sum_of_comission")
    val sumOfComission: Double = 0.0,
    @SerializedName("sum_of_scheduled_redemption")
    val sumOfScheduledRedemption: Double = 0.0,
    @SerializedName("sum_of_tranch")
    val sumOfTranch: Double = 0.0,
    val total: Double = 0.0,
    @SerializedName("date_close")
    val dateClose: String? = null,
    @SerializedName("is_expired")
    val isExpired: Boolean = false,
    @SerializedName("expired_days")
    val expiredDays: String? = null
): Parcelable {
    // Writes all 24 fields in constructor order; a Parcel stores no field names, so any added,
    // removed or reordered write needs the same change in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(comissionInPercent)
        // writeString accepts null, so nullable strings such as contractId come back as null
        // rather than as an empty string.
        parcel.writeString(contractId)
        parcel.writeInt(countOfDueDays)
        parcel.writeString(creditId)
        parcel.writeString(currency)
        parcel.writeString(dateOfIssue)
        parcel.writeString(dateOfScheduledRedemption)
        parcel.writeString(dateOfScheduledRedemptionText)
        parcel.writeInt(duration)
        parcel.writeString(durationMeasure)
        parcel.writeString(expirationDate)
        parcel.writeDouble(interest)
        parcel.writeDouble(interestRate)
        parcel.writeDouble(penalty)
        parcel.writeDouble(principal)
        parcel.writeDouble(remainderOfTranch)
        parcel.writeString(serviceName)
        parcel.writeDouble(sumOfComission)
        parcel.writeDouble(sumOfScheduledRedemption)
        parcel.writeDouble(sumOfTranch)
        parcel.writeDouble(total)
        parcel.writeString(dateClose)
        // The flag is stored as an int, with true as 1 and false as 0, and createFromParcel turns
        // it back into a Boolean with readInt()!=0.
        parcel.writeInt(if (isExpired) 1 else 0)
        parcel.writeString(expiredDays)
    }

    // Returns 0 because no field holds a special object such as a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR because the Android framework looks for that name when it
    // rebuilds OrzuTranches from a Parcel.
    companion object CREATOR : Parcelable.Creator<OrzuTranches> {
        override fun createFromParcel(parcel: Parcel): OrzuTranches {
            // The 24 reads map to constructor parameters by position only and must match the
            // writes one for one in type and order. For example, swapping the readInt calls for
            // countOfDueDays and duration would silently exchange their values.
            return OrzuTranches(
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readString()
            )
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill
         * when it unparcels a typed array.
         */
        override fun newArray(size: Int): Array<OrzuTranches?> {
            return arrayOfNulls(size)
        }
    }
}
