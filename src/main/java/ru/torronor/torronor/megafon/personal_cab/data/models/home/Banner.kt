/*
 * Describes one banner from the server as an Android parcelable, with JSON keys action, action_id
 * and button_name mapped onto the matching fields.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.home

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Banner(
    val id: Int,
    val name: String,
    val image: String,
    val description: String,
    @SerializedName("action")
    val action: String,
    @SerializedName("action_id")
    val actionId: String,
    @SerializedName("button_name")
    val buttonName: String
) : Parcelable
