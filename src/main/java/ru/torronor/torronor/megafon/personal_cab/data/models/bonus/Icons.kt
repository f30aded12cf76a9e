/*
 * Gson model with nullable dark_mode and light_mode strings, made Parcelable by @Parcelize so it
 * can be passed in a Bundle.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Icons(
    @SerializedName("dark_mode")
    var darkMode: String? = null,
    @SerializedName("light_mode")
    var lightMode: String? = null,
) : Parcelable
