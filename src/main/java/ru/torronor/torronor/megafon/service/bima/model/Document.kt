/*
 * Gson-mapped model that pairs two casco strings with a nested Icon, and is parcelable so it can
 * be passed between Android components.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The icon field starts as an empty Icon, but an explicit JSON null still sets it to null because
 * the field is nullable.
 */
@Parcelize
data class Document(
    @SerializedName("casco")
    var casco: String? = null,
    @SerializedName("casco_properly")
    var cascoProperly: String? = null,
    @SerializedName("icon")
    var icon: Icon? = Icon()
) : Parcelable
