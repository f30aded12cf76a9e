/*
 * Holds two gift texts from a remains response and is Parcelable, so it can travel between Android
 * components.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackGift(
    @SerializedName("gift_tariffs_text")
    var giftTariffsText: String? = null,

    @SerializedName("gift_limit_text")
    var giftLimitText: String? = null
) : Parcelable
