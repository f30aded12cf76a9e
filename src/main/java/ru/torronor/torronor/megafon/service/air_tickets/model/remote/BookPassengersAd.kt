/*
 * Holds one passenger's booking details. Gson fills most fields from snake_case JSON keys, and the
 * class can be passed between Android components as a Parcel. writeToParcel and CREATOR share one
 * field order: each write has a matching read in the same position, so the two must change
 * together. Nullable Booleans are stored as a presence flag followed by their value.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookPassengersAd(
    var pasType: String? = null,
    var data: String? = null,
    @SerializedName("index") var index: Int = 0,
    @SerializedName("is_valid") var isValid: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("surname") var surname: String? = null,
    @SerializedName("citizenship") var citizenship: String? = null,
    @SerializedName("middle_name") var middleName: String? = null,
    @SerializedName("gender") var gender: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("document_type") var documentType: String? = null,
    @SerializedName("document_name") var documentName: String? = null,
    @SerializedName("document_number") var documentNumber: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("expiration_date") var expirationDate: String? = null,
    @SerializedName("date_of_birth") var dateOfBirth: String? = null,
    var noEdit: Boolean? = null
): Parcelable {
    /**
     * Each write here pairs with one read in createFromParcel. If one is added, dropped or moved,
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.pasType)
        parcel.writeString(this.data)
        parcel.writeInt(this.index)
        // A nullable Boolean becomes one or two ints. Null writes 0. True writes 1 then 1. False
        // writes 1 then 0.
        if (this.isValid == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isValid == true) 1 else 0)
        }
        parcel.writeString(this.name)
        parcel.writeString(this.surname)
        parcel.writeString(this.citizenship)
        parcel.writeString(this.middleName)
        parcel.writeString(this.gender)
        parcel.writeString(this.type)
        parcel.writeString(this.documentType)
        parcel.writeString(this.documentName)
        parcel.writeString(this.documentNumber)
        parcel.writeString(this.email)
        parcel.writeString(this.phone)
        parcel.writeString(this.expirationDate)
        parcel.writeString(this.dateOfBirth)
        // noEdit uses the same flag-then-value encoding as isValid and is the last item written.
        if (this.noEdit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (this.noEdit == true) 1 else 0)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookPassengersAd> =
            object : Parcelable.Creator<BookPassengersAd> {
                // Kotlin evaluates arguments left to right, so the constructor's parameter order
                // decides the read order. It must match the write order above.
                override fun createFromParcel(parcel: Parcel): BookPassengersAd =
                    BookPassengersAd(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) {
                            // A flag of 0 means null was written, so no value int follows and none
                            // is read.
                            null
                        } else {
                            // Any non-zero value int is read as true.
                            parcel.readInt() != 0
                        },
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        }
                    )

                override fun newArray(size: Int): Array<BookPassengersAd?> = arrayOfNulls(size)

            }
    }
}
