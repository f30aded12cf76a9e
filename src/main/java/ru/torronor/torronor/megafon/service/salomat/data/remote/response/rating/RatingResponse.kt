/*
 * Holds a product's rating summary (average, review count and individual reviews) as Gson reads it
 * from JSON, and lets it pass between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must visit the fields in the same order. Each nullable Int is written as a
 * presence flag followed by its value, and the list as a count followed by each Ratings written
 * inline.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.rating

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RatingResponse (
    @SerializedName("prod_rating_average") var prodRatingAverage: Int? = null,
    @SerializedName("review_count") var reviewCount: Int? = null,
    @SerializedName("ratings") var ratings: ArrayList<Ratings> = arrayListOf()


): Parcelable {
    /**
     * A flag of 0 yields null and reads no value, so a null reviewCount takes one int slot while 7
     * takes two (1, 7).
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },

        ArrayList<Ratings>().apply {
            repeat(parcel.readInt()){
                add(Ratings(parcel))
            }
        })
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            prodRatingAverage.let { if(it == null) writeInt(0) else { writeInt(1); prodRatingAverage?.let { it1 ->
                writeInt(
                    it1
                )}}}

            reviewCount.let { if(it == null) writeInt(0) else { writeInt(1); reviewCount?.let { it1 ->
                writeInt(
                    it1
                )}}}

            // For example, two reviews write 2 and then both reviews' fields back to back, which
            // is the count the constructor loops over.
            writeInt(ratings.size)
            ratings.forEach {it.writeToParcel(this, flags)}
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RatingResponse> {
            override fun createFromParcel(parcel: Parcel): RatingResponse {
                return RatingResponse(parcel)
            }

            override fun newArray(size: Int): Array<RatingResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
