/*
 * Gson-mapped pair of a numeric mark and comment text, keyed mark and comment.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.csi

import com.google.gson.annotations.SerializedName

data class CSIFeedback(
    @SerializedName("mark")
    val mark: Int,
    @SerializedName("comment")
    val comment: String,
)
