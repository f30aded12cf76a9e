/*
 * Wraps one payment's details (seller, transaction id, state, type, date, amount and currency) in
 * a Parcelable so they can travel through a Parcel, for example in an Intent or Bundle. The
 * companion builds it from a PaymentHistoryModel and exposes the CREATOR that Android uses to read
 * it back. toPaymentDetailsSimple copies every field into the domain PaymentDetailsSimple.
 * writeToParcel and Creator.createFromParcel must use the same field order and encoding or the
 * fields will be read misaligned.
 */
package ru.mivitra.finances.paymentdetails

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsSimple
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel.PaymentState
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel.PaymentType

data class PaymentDetailsSimpleParcelable(
    val sellerId: String,
    val sellerName: String,
    val sellerLogoUri: String,

    val transactionId: String,

    val status: PaymentState,

    val type: PaymentType,
    val date: Date,
    val amount: String,
    val currency: String
) : Parcelable {

    fun toPaymentDetailsSimple(): PaymentDetailsSimple {
        return PaymentDetailsSimple(
            sellerId = sellerId,
            sellerName = sellerName,
            sellerLogoUri = sellerLogoUri,
            transactionId = transactionId,
            status = status,
            type = type,
            date = date,
            amount = amount,
            currency = currency
        )
    }

    /**
     * The write order here is the read order in Creator. Adding, removing or reordering a field
     * means changing both places together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sellerId)
        parcel.writeString(sellerName)
        parcel.writeString(sellerLogoUri)
        parcel.writeString(transactionId)
        // Enums are stored by constant name, so renaming a PaymentState or PaymentType constant
        // makes valueOf throw IllegalArgumentException when an older parcel is read.
        parcel.writeString(status.name)
        parcel.writeString(type.name)
        // The Date goes through Java serialization, which is why the reader casts readSerializable
        // back to Date.
        parcel.writeSerializable(date)
        parcel.writeString(amount)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int = 0

    // Reads the fields in the same order as writeToParcel writes them
    class Creator : Parcelable.Creator<PaymentDetailsSimpleParcelable> {
        /**
         * Every string read uses !!, so a null written for any field throws NullPointerException
         * here instead of producing an object.
         */
        override fun createFromParcel(parcel: Parcel): PaymentDetailsSimpleParcelable {
            return PaymentDetailsSimpleParcelable(
                sellerId = parcel.readString()!!,
                sellerName = parcel.readString()!!,
                sellerLogoUri = parcel.readString()!!,
                transactionId = parcel.readString()!!,
                status = PaymentState.valueOf(parcel.readString()!!),
                type = PaymentType.valueOf(parcel.readString()!!),
                date = parcel.readSerializable() as Date,
                amount = parcel.readString()!!,
                currency = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PaymentDetailsSimpleParcelable?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentDetailsSimpleParcelable> = Creator()

        /**
         * Maps the shop fields to seller fields. A null shopLogo becomes an empty string, which
         * the view holder treats as blank and shows no logo.
         */
        fun fromPaymentHistoryModel(
            model: PaymentHistoryModel
        ): PaymentDetailsSimpleParcelable {
            return with(model) {
                PaymentDetailsSimpleParcelable(
                    sellerId = shopId,
                    sellerName = shopTitle,
                    sellerLogoUri = shopLogo ?: "",
                    transactionId = transactionId,
                    status = state,
                    type = payType,
                    date = date,
                    amount = amount,
                    currency = currency
                )
            }
        }
    }
}
