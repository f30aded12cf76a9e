/*
 * Gson-mapped identity document, using the JSON keys number, issue_date and place_issue where
 * Passport uses num, date and place.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, so issueDate stays unparsed text.
 */
data class PassportForPolicy(
    @SerializedName("type")
    var type: String? = null,

    @SerializedName("series")
    var series: String? = null,

    @SerializedName("number")
    var number: String? = null ,

    @SerializedName("issue_date")
    var issueDate: String? = null,

    @SerializedName("place_issue")
    var placeIssue: String? = null,

    @SerializedName("tin")
    var tin: String? = null
)
