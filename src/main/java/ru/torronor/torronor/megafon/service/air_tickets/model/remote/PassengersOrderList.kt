/*
 * Holds one passenger's personal, document and contact details as nullable strings that Gson maps
 * to snake_case JSON keys, and implements Parcelable by hand so an instance can travel in a
 * Parcel. writeToParcel writes the twelve strings in a fixed order, and Creator.createFromParcel
 * reads them back in that same order. CREATOR exposes the Creator for Android's lookup. Adding,
 * removing or reordering a field needs the same change in both methods, or later values land in
 * the wrong properties.
 */
package ru.torronor.torronor.megafon.service.air_tickets.model.remote

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PassengersOrderList(
    @SerializedName("surname")
    var surname: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("middle_name")
    var middleName: String? = null,
    @SerializedName("date_of_birth")
    var dateOfBirth: String? = null,
    @SerializedName("gender")
    var gender: String? = null,
    @SerializedName("citizenship")
    var citizenship: String? = null,
    @SerializedName("document_type")
    var documentType: String? = null,
    @SerializedName("document_number")
    var documentNumber: String? = null,
    @SerializedName("expiration_date")
    var expirationDate: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("phone")
    var phone: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengersOrderList> = Creator()
    }

    class Creator : Parcelable.Creator<PassengersOrderList> {
        // Fields are read in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): PassengersOrderList = PassengersOrderList(
            surname = parcel.readString(),
            name = parcel.readString(),
            middleName = parcel.readString(),
            dateOfBirth = parcel.readString(),
            gender = parcel.readString(),
            citizenship = parcel.readString(),
            documentType = parcel.readString(),
            documentNumber = parcel.readString(),
            expirationDate = parcel.readString(),
            type = parcel.readString(),
            email = parcel.readString(),
            phone = parcel.readString()
        )

        /**
         * Creates an empty array of the requested size; its slots stay null until filled.
         */
        override fun newArray(size: Int): Array<PassengersOrderList?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * writeString accepts null and readString gives null back, so unset fields survive the round
     * trip as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(surname)
        out.writeString(name)
        out.writeString(middleName)
        out.writeString(dateOfBirth)
        out.writeString(gender)
        out.writeString(citizenship)
        out.writeString(documentType)
        out.writeString(documentNumber)
        out.writeString(expirationDate)
        out.writeString(type)
        out.writeString(email)
        out.writeString(phone)
    }
}
