/*
 * Gson reads the "dark_mode" and "light_mode" JSON keys into two nullable strings; either stays
 * null if its key is absent.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.icon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so an instance can be passed in a Bundle.
 */
@Parcelize
data class Icons(
    @SerializedName("dark_mode")
    var darkMode: String? = null,
    @SerializedName("light_mode")
    var lightMode: String? = null,
) : Parcelable
