/*
 * Carries UrlsForAddingCard through a Bundle. fromPlain and toPlain convert to and from the domain
 * type, writeToParcel writes homeUrl then successUrl, and CREATOR reads them back in that same
 * order. Swapping either order would swap the two URLs on restore.
 */
package ru.mivitra.finances.addcard

import android.os.Parcel
import android.os.Parcelable
import ru.mivitra.finances.domain.addcard.UrlsForAddingCard

internal data class UrlsForAddingCardParcelable(
    val homeUrl: String,
    val successUrl: String
): Parcelable {

    fun toPlain(): UrlsForAddingCard {
        return UrlsForAddingCard(homeUrl, successUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(homeUrl)
        parcel.writeString(successUrl)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UrlsForAddingCardParcelable> {

            override fun createFromParcel(src: Parcel): UrlsForAddingCardParcelable {
                return UrlsForAddingCardParcelable(
                    homeUrl = src.readString()!!,
                    successUrl = src.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UrlsForAddingCardParcelable?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null input gives null, which lets AddCardWebViewManager save state before any URLs are
         * set.
         */
        fun fromPlain(plain: UrlsForAddingCard?): UrlsForAddingCardParcelable? {
            return plain?.let {
                UrlsForAddingCardParcelable(
                    plain.homeUrl,
                    plain.successUrl
                )
            }
        }
    }
}
