/*
 * Gson-mapped record of display texts, an integer prize for payment, and key and per strings;
 * unlike the models above, it is not Parcelable.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

/**
 * prizeForPayment is a nullable Int, so an absent key leaves it null rather than zero.
 */
data class Info(
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("front_text")
    var frontText: String? = null,
    @SerializedName("front_text_per")
    var frontTextPer: String? = null,
    @SerializedName("prize_for_payment")
    var prizeForPayment: Int? = null,
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("per")
    var per: String? = null,
)
