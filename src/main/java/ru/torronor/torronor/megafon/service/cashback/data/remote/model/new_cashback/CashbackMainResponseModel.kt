/*
 * Holds a cashback response that Gson fills from the JSON keys named in @SerializedName, and turns
 * it into an Android Parcel and back. writeToParcel and the Parcel constructor must stay in step.
 * Fields go in declaration order, each list as a count followed by its items, and each nested
 * object behind a presence marker. Android rebuilds the object through the CREATOR companion,
 * which hands the Parcel to the secondary constructor.
 */
package ru.torronor.torronor.megafon.service.cashback.data.remote.model.new_cashback

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so a JSON body without a key leaves that
 * property null instead of failing.
 */
data class CashbackMainResponseModel(
    @SerializedName("cashback_balance")
    var cashbackBalance: String? = null,
    @SerializedName("categories")
    var categories: ArrayList<Category>? = null,
    @SerializedName("popular_cashbacks")
    var popularCashbacks: ArrayList<Cashback>? = null,
    @SerializedName("faq")
    var faq: CashbackFaq? = null,
    @SerializedName("cashback_card_guide")
    var cashbackCardGuide: CashbackCardGuide? = null,
    @SerializedName("location_icon")
    var locationIcon: Icons? = null,
    @SerializedName("gift_icon")
    var giftIcon: Icons? = null
) : Parcelable {
    // Each nullable value is preceded by an int marker: 0 for null, 1 when present
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else {
            // The count comes right after the marker, so it is read only when the list was
            // present.
            val size = parcel.readInt()
            val list = ArrayList<Category>(size)
            for (i in 0 until size) {
                // Category.CREATOR consumes exactly what Category.writeToParcel wrote for one
                // entry, leaving the parcel at the start of the next one.
                list.add(Category.CREATOR.createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<Cashback>(size)
            for (i in 0 until size) {
                // parcelableCreator finds Cashback's creator at run time, and it must read back
                // what cashback.writeToParcel in the write loop below produced.
                list.add(parcelableCreator<Cashback>().createFromParcel(parcel))
            }
            list
        },
        if (parcel.readInt() == 0) null else parcelableCreator<CashbackFaq>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<CashbackCardGuide>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Icons.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Icons.CREATOR.createFromParcel(parcel)
    ) {
    }

    /**
     * The write order here must match the constructor's read order exactly, or every later field
     * is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No marker is written for the balance, because writeString and readString carry a null
        // string themselves.
        parcel.writeString(cashbackBalance)
        // The property is copied to a local because a var property cannot be smart-cast to
        // non-null after the check.
        val categories = this.categories
        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // With two categories the parcel gets 1, then 2, then two category payloads back to
            // back.
            parcel.writeInt(categories.size)
            for (category in categories) {
                category.writeToParcel(parcel, flags)
            }
        }
        val popularCashbacks = this.popularCashbacks
        if (popularCashbacks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(popularCashbacks.size)
            for (cashback in popularCashbacks) {
                cashback.writeToParcel(parcel, flags)
            }
        }
        val faq = this.faq
        if (faq == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            faq.writeToParcel(parcel, flags)
        }
        val cashbackCardGuide = this.cashbackCardGuide
        if (cashbackCardGuide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cashbackCardGuide.writeToParcel(parcel, flags)
        }
        val locationIcon = this.locationIcon
        if (locationIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            locationIcon.writeToParcel(parcel, flags)
        }
        val giftIcon = this.giftIcon
        if (giftIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            giftIcon.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CashbackMainResponseModel> {
        override fun createFromParcel(parcel: Parcel): CashbackMainResponseModel {
            return CashbackMainResponseModel(parcel)
        }

        override fun newArray(size: Int): Array<CashbackMainResponseModel?> {
            return arrayOfNulls(size)
        }
    }

}
