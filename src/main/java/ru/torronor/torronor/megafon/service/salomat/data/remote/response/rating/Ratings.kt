/*
 * Describes one user review of a product (star rating, comment, author, status, creation time) as
 * Gson maps it from JSON, and makes it Parcelable. It is written as part of a RatingResponse list
 * as well as on its own. The Parcel layout is positional: the eight fields are written and read in
 * declaration order. Nullable Ints are stored as a 0/1 flag plus a value, and Strings are stored
 * directly.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.rating

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Ratings (
    @SerializedName("id"           ) var id          : Int?     = null,
    @SerializedName("prod_id"      ) var prodId      : Int?     = null,
    @SerializedName("star_rating"  ) var starRating  : Int?     = null,
    @SerializedName("user_comment" ) var userComment : String?  = null,
    @SerializedName("client_id"    ) var clientId    : Int?     = null,
    @SerializedName("user_name"    ) var userName    : String?  = null,
    @SerializedName("status"       ) var status      : Int?     = null,
    @SerializedName("created_at"   ) var createdAt   : String?  = null

):Parcelable {
    /**
     * Order must match writeToParcel exactly because the Parcel holds no field names. A misplaced
     * read shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString(),
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readString()
        )

    /**
     * A present starRating of 4 writes 1 then 4. A null one writes only 0, which the constructor
     * turns back into null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            id.let { if(it == null) writeInt(0) else { writeInt(1); id?.let { it1 ->
                writeInt(
                    it1
                )}}}

            prodId.let { if(it == null) writeInt(0) else { writeInt(1); prodId?.let { it1 ->
                writeInt(
                    it1
                )}}}

            starRating.let { if(it == null) writeInt(0) else { writeInt(1); starRating?.let { it1 ->
                writeInt(
                    it1
                )}}}

            // Strings need no presence flag because writeString records null itself and readString
            // returns it, unlike the Ints above.
            writeString(userComment)

            clientId.let { if(it == null) writeInt(0) else { writeInt(1); clientId?.let { it1 ->
                writeInt(
                    it1
                )}}}

            writeString(userName)

            status.let { if(it == null) writeInt(0) else { writeInt(1); status?.let { it1 ->
                writeInt(
                    it1
                )}}}

            writeString(createdAt)
        }
    }
    override fun describeContents(): Int {return 0 }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Ratings> {
            override fun createFromParcel(parcel: Parcel): Ratings {
                return Ratings(parcel)
            }

            override fun newArray(size: Int): Array<Ratings?> {
                return arrayOfNulls(size)
            }
        }
    }
}
