/*
 * Parcelable copy of UrlsForSecure3D, used to put it into a Bundle. It is written and read as two
 * strings, and fromPlain/toPlain convert between the two types.
 */
package ru.mivitra.finances.secure3D

import android.os.Parcel
import android.os.Parcelable

/**
 * обертка [UrlsForSecure3D] только для Parcelable
 */
data class UrlsForSecure3DParcelable(
    val authUrl: String?,
    val authRedirectUrl: String?
) : Parcelable {

    /**
     * Read order must mirror writeToParcel, authUrl first and authRedirectUrl second, or the two
     * values swap; null strings survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(authUrl)
        parcel.writeString(authRedirectUrl)
    }

    fun toPlain(): UrlsForSecure3D = UrlsForSecure3D(
        authUrl = authUrl,
        authRedirectUrl = authRedirectUrl,
    )

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UrlsForSecure3DParcelable> {
        override fun createFromParcel(parcel: Parcel): UrlsForSecure3DParcelable {
            return UrlsForSecure3DParcelable(parcel)
        }

        override fun newArray(size: Int): Array<UrlsForSecure3DParcelable?> {
            return arrayOfNulls(size)
        }

        /**
         * Null input gives null, so callers may pass a nullable value without checking it first.
         */
        fun fromPlain(urls: UrlsForSecure3D?): UrlsForSecure3DParcelable? {
            return urls?.let {
                UrlsForSecure3DParcelable(
                    authUrl = it.authUrl,
                    authRedirectUrl = it.authRedirectUrl,
                )
            }
        }
    }
}
