/*
 * Models one tariff pack item read by Gson, with name, value, segment, text and an optional icon.
 * It is Parcelable so it can be passed between Android components.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TariffPacks(
    @SerializedName("item_name") val itemName : String,
    @SerializedName("item_value") val itemValue : String,
    @SerializedName("item_segment") val itemSegment : String,
    @SerializedName("item_text") val itemText : String,
    @SerializedName("item_icon") val itemIcon : String?
    ): Parcelable
