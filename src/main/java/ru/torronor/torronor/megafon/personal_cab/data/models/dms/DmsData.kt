/*
 * Gson model of one record whose snake_case JSON keys are bound to properties through
 * SerializedName.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.dms

import com.google.gson.annotations.SerializedName

/**
 * The first seven properties are required non-null types. The last five default to null for code
 * that builds the object directly. The property birthData reads the birth_date key.
 */
data class DmsData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("birth_date")
    val birthData: String,
    @SerializedName("start_date")
    val startDate: String,
    @SerializedName("end_date")
    val endDate: String,
    @SerializedName("policy_number")
    val policyNumber: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("photo_path")
    val photoPath: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("short_phone")
    val shortPhone: String? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
)
