/*
 * Holds feedback data for Gson: two coordinate pairs kept as strings and an integer appeal type,
 * each nullable, mutable and null by default.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.feedback

import com.google.gson.annotations.SerializedName

data class FeedbackBody(
    @SerializedName("latitude")
    var latitude: String? = null,

    @SerializedName("longitude")
    var longitude: String? = null,

    @SerializedName("own_latitude")
    var ownLatitude: String? = null,

    @SerializedName("own_longitude")
    var ownLongitude: String? = null,

    @SerializedName("appeal_type")
    var appealType: Int? = null
)
