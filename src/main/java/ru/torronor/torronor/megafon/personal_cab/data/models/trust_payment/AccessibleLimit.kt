/*
 * Gson model of an available limit; JSON key expired_date fills limitExpiredDate.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.trust_payment

import com.google.gson.annotations.SerializedName

data class AccessibleLimit(
    var limit: Int = 0,
    var period: String? = null,
    @SerializedName("expired_date")
    var limitExpiredDate: String? = null
)
