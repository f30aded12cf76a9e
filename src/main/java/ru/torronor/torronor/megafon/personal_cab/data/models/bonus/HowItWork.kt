package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Как работает программа лояльности
 */
@Parcelize
data class HowItWork(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
) : Parcelable
