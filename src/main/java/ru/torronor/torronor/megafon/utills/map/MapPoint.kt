/*
 * Holds one map location with its address, schedule text and an icon flag. It implements
 * Parcelable so an array of points can be passed as an intent extra.
 */
package ru.torronor.torronor.megafon.utills.map

import android.os.Parcel
import android.os.Parcelable

/**
 * Класс для хранения данных о точке на карте
 */

data class MapPoint(
    val latitude: Double,
    val longitude: Double,
    val address: String,
    val dayOff: String,
    val workTime: String,
    val isHumo: Boolean = false
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly; the Boolean is stored
     * as the int 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(latitude)
        parcel.writeDouble(longitude)
        parcel.writeString(address)
        parcel.writeString(dayOff)
        parcel.writeString(workTime)
        parcel.writeInt(if (isHumo) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapPoint> {
        override fun createFromParcel(source: Parcel): MapPoint {
            // Reads the fields in write order; the !! calls throw if a string slot held null.
            return MapPoint(
                source.readDouble(),
                source.readDouble(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0
            )
        }

        /**
         * Supplies the typed array that is filled when an array of points is unpacked.
         */
        override fun newArray(size: Int): Array<MapPoint?> {
            return arrayOfNulls(size)
        }
    }
}
