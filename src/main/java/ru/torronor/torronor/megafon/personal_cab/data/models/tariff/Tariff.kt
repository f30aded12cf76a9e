/*
 * Carries a tariff name, its value and a light/dark icon between Android components as a
 * Parcelable.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import android.os.Parcel
import android.os.Parcelable

data class Tariff(
    val name: String?,
    val value: String?,
    val icon: ImageLightAndDark,
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them. The icon's fields follow
     * inline, so they are rebuilt directly with its CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        ImageLightAndDark.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(name)
            writeString(value)
            // The icon goes in without a null marker, so it must never be null here.
            icon.writeToParcel(this, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Tariff> {
        override fun createFromParcel(parcel: Parcel): Tariff = Tariff(parcel)

        override fun newArray(size: Int): Array<Tariff?> = arrayOfNulls(size)
    }
}
