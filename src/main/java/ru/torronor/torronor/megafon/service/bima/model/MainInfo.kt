/*
 * Holds one record decoded from JSON by Gson, with each property bound to a snake_case key, and
 * lets it be passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must visit the properties in the same order, because a Parcel stores
 * values by position only. Nullable numbers and nested objects are preceded by a 0/1 presence
 * flag. Adding, removing or reordering a property means changing the constructor, the writer and
 * the reader together.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and mutable. Constructing through Kotlin defaults gives the four
 * nested objects fresh empty instances rather than null.
 */
data class MainInfo(
    @SerializedName("start_date")
    var startDate: String? = null,
    @SerializedName("end_date")
    var endDate: String? = null,
    @SerializedName("activation_url")
    var activationUrl: String? = null,
    @SerializedName("rec_id_payment")
    var recIdPayment: Int? = null,
    @SerializedName("session_id")
    var sessionId: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("car_info")
    var carInfo: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("status_text")
    var statusText: String? = null,
    @SerializedName("policy_number")
    var policyNumber: String? = null,
    @SerializedName("body_number")
    var bodyNumber: String? = null,
    @SerializedName("icon_car")
    var iconCar: IconCar? = IconCar(),
    @SerializedName("detail_main_icon")
    var detailMainIcon: DetailMainIcon? = DetailMainIcon(),
    @SerializedName("offer_url")
    var offerUrl: String? = null,
    @SerializedName("period_payment_text")
    var periodPaymentText: String? = null,
    @SerializedName("upload_image_car_information")
    var uploadImageCarInformation: String? = null,
    @SerializedName("upload_bottom_sheet")
    var uploadButtomSheet: UploadButtomSheet? = UploadButtomSheet(),
    @SerializedName("reupload_bottom_sheet")
    var reuploadButtomSheet: ReuploadButtomSheet? = ReuploadButtomSheet(),
) : Parcelable {

    // Writes the properties in constructor order. createFromParcel passes its reads positionally
    // to that constructor, so both sequences must line up one for one.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(activationUrl)
        // Presence flag before the value: amount 500 is written as 1 then 500, while null is
        // written as a single 0 and the reader then skips the second read.
        if (recIdPayment == null) parcel.writeInt(0) else  {parcel.writeInt(1);parcel.writeInt(recIdPayment!!)}
        parcel.writeString(sessionId)
        parcel.writeString(title)
        if (amount == null) parcel.writeInt(0) else  {parcel.writeInt(1);parcel.writeInt(amount!!)}
        parcel.writeString(carInfo)
        parcel.writeString(status)
        parcel.writeString(statusText)
        parcel.writeString(policyNumber)
        parcel.writeString(bodyNumber)
        // Nested objects follow the same flag scheme and then write their own fields inline into
        // this parcel, passing the same flags on.
        if (iconCar == null) parcel.writeInt(0) else  {parcel.writeInt(1);iconCar!!.writeToParcel(parcel, flags)}
        if (detailMainIcon == null) parcel.writeInt(0) else  {parcel.writeInt(1);detailMainIcon!!.writeToParcel(parcel, flags)}
        parcel.writeString(offerUrl)
        parcel.writeString(periodPaymentText)
        parcel.writeString(uploadImageCarInformation)
        if (uploadButtomSheet == null) parcel.writeInt(0) else  {parcel.writeInt(1);uploadButtomSheet!!.writeToParcel(parcel, flags)}
        if (reuploadButtomSheet == null) parcel.writeInt(0) else  {parcel.writeInt(1);reuploadButtomSheet!!.writeToParcel(parcel, flags)}
    }

    // Returns 0, reporting no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Serves as the creator Android looks up to rebuild MainInfo from a parcel.
    companion object CREATOR : Parcelable.Creator<MainInfo> {
        override fun createFromParcel(parcel: Parcel): MainInfo {
            // Reads in the exact order writeToParcel wrote. IconCar and DetailMainIcon are rebuilt
            // through the parcelize-generated creator, while the two sheet objects use their own
            // CREATOR; a 0 flag yields null, not the default instance.
            return MainInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else (parcel.readInt()),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<IconCar>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<DetailMainIcon>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else UploadButtomSheet.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ReuploadButtomSheet.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcel needs when reading
         * typed arrays.
         */
        override fun newArray(size: Int): Array<MainInfo?> {
            return arrayOfNulls(size)
        }
    }
}
