/*
 * Gson-read detail entry that @Parcelize makes Parcelable for passing in Android Bundles.
 */
package ru.torronor.torronor.megafon.service.bima.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailInfo(
        @SerializedName("icon") var icon: Icon? = Icon(),
        @SerializedName("title") var title: String? = null,
        @SerializedName("key") var key: String? = null,
        @SerializedName("text") var text: String? = null,
        @SerializedName("active") var active: Boolean? = null
) : Parcelable
