/*
 * A parcelable title-and-description pair, filled by Gson from the "title" and "description" JSON
 * keys; either may stay null.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.product

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class AboutInfo(
    @SerializedName("title")
    var title: String? = null,

    @SerializedName("description")
    var description: String? = null
) : Parcelable
