/*
 * Parcelable, Gson-read holder of two nullable strings under JSON keys dark and light.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailMainIcon(
        @SerializedName("dark") var dark: String? = null,
        @SerializedName("light") var light: String? = null
) : Parcelable
