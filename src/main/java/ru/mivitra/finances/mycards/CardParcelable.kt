/*
 * Wraps a domain Card as an Android Parcelable so card data can pass through a Parcel. fromCard
 * copies a Card into this class, writeToParcel flattens its thirteen fields in a fixed order,
 * CREATOR reads them back in that same order to rebuild an instance, and toCard turns it back into
 * a Card. Any field added or moved must change writeToParcel and createFromParcel together.
 */
package ru.mivitra.finances.mycards

import android.os.Parcel
import android.os.Parcelable
import ru.mivitra.finances.domain.cards.Card

data class CardParcelable(
    val uniqueHash: String,
    val name: String,
    val logoUri: String,
    val number: String,
    val holderName: String,
    val paymentSystemLogoUri: String,
    val isDefaultCard: Boolean,
    val backgroundColor: String,
    val fontColor: String,
    val expirationDate: String,
    val status: Int,
    val debetBalance: String?,
    val creditBalance: String?,
) : Parcelable {

    /**
     * Passes fields positionally, so this argument order has to match the parameter order of
     * Card's constructor.
     */
    fun toCard() = Card(
        uniqueHash,
        name,
        logoUri,
        number,
        holderName,
        paymentSystemLogoUri,
        isDefaultCard,
        backgroundColor,
        fontColor,
        expirationDate,
        status,
        creditBalance,
        debetBalance
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uniqueHash)
        parcel.writeString(name)
        parcel.writeString(logoUri)
        parcel.writeString(number)
        parcel.writeString(holderName)
        parcel.writeString(paymentSystemLogoUri)
        // The Boolean is stored as an Int, 1 or 0, and createFromParcel treats any non-zero value
        // as true.
        parcel.writeInt(if (isDefaultCard) 1 else 0)
        parcel.writeString(backgroundColor)
        parcel.writeString(fontColor)
        parcel.writeString(expirationDate)
        parcel.writeInt(status)
        // Both balances may be null; writeString accepts null and the matching reads keep them
        // nullable without a non-null assertion.
        parcel.writeString(debetBalance)
        parcel.writeString(creditBalance)
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CardParcelable> = object : Parcelable.Creator<CardParcelable> {

            // Fields are read in the same order writeToParcel writes them
            override fun createFromParcel(parcel: Parcel): CardParcelable {
                // Each non-null field is read with !!, so a null string read at one of those
                // positions throws NullPointerException.
                return CardParcelable(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            // Entries start as null and are filled by whoever asked for the array.
            override fun newArray(size: Int): Array<CardParcelable?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies the Card's fields positionally into this class's constructor, in the order its
         * properties are declared.
         */
        fun fromCard(card: Card) = CardParcelable(
            card.uniqueHash,
            card.name,
            card.logoUri,
            card.number,
            card.holderName,
            card.paymentSystemLogoUri,
            card.isDefaultCard,
            card.backgroundColor,
            card.fontColor,
            card.expirationDate,
            card.status,
            card.debetBalance,
            card.creditBalance
        )
    }
}
