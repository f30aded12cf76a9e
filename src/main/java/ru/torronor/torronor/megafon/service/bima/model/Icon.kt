/*
 * Pair of strings keyed dark and light, read by Gson and parcelable.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Document uses a fresh instance of this class as its default icon value.
 */
@Parcelize
data class Icon(
    @SerializedName("dark")
    var dark: String? = null,
    @SerializedName("light")
    var light: String? = null
) : Parcelable
