/*
 * Holds the same dark and light string pair as Icon, but as a separate Gson-mapped, parcelable
 * type.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields stay null when the JSON leaves their keys out.
 */
@Parcelize
data class IconCar(
    @SerializedName("dark")
    var dark: String? = null,
    @SerializedName("light")
    var light: String? = null
) : Parcelable
