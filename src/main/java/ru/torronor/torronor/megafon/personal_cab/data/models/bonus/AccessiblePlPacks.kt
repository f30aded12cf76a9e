/*
 * Parcelable holder of bonus categories plus minute, internet and SMS bonus lists, so it can
 * travel in a Bundle or Intent. Every list defaults to null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AccessiblePlPacks(
    @SerializedName("categories")
    var categories: ArrayList<Categories>? = null,
    @SerializedName("minutes")
    var minutes: ArrayList<CategoryBonus>? = null,
    @SerializedName("internet")
    var internet: ArrayList<CategoryBonus>? = null,
    @SerializedName("sms")
    var sms: ArrayList<CategoryBonus>? = null
) : Parcelable
