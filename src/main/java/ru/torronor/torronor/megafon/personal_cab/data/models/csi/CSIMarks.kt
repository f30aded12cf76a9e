/*
 * Gson-mapped rating content: texts, a light/dark Illustration, and an optional commentable flag
 * and Reason list.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.csi

import com.google.gson.annotations.SerializedName

/**
 * Missing is_commentable or reasons keys leave those fields null.
 */
data class CSIMarks(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("select_reason_text")
    val selectReasonText: String,
    @SerializedName("success_illustration")
    val successIllustration: Illustration,
    @SerializedName("is_commentable")
    val isCommentable: Boolean?,
    @SerializedName("reasons")
    val reasons: List<Reason>?
)
