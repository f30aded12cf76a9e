/*
 * Gson fills a client's name, passport details, phone and set date as raw strings and does not
 * parse the dates.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.orzu

import com.google.gson.annotations.SerializedName

/**
 * A missing orzu_id key leaves orzuId at 0, which cannot be told apart from a 0 the server sent.
 */
data class OrzuClientData(
    @SerializedName("client_name")
    val clientName: String? = null,
    @SerializedName("passport_id")
    val passportId: String? = null,
    @SerializedName("passport_issue_date")
    val passportIssueDate: String? = null,
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("set_date")
    val setDate: String? = null,
    @SerializedName("orzu_id")
    val orzuId: Int = 0
)
