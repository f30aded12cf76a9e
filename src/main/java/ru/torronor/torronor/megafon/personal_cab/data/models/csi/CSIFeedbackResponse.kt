/*
 * Gson-mapped reply text: a title and a message under matching JSON keys.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.csi

import com.google.gson.annotations.SerializedName

data class CSIFeedbackResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
)
