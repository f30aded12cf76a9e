/*
 * Gson-serializable constructor selection: the add-on service and the three volumes default to 0
 * when not passed, while the trust-payment flag has no default and must always be given.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.tariff

import com.google.gson.annotations.SerializedName

data class ConstructorOrder(
    @SerializedName("add_service")
    val addServices: Int = 0,
    @SerializedName("voice_vol")
    val voiceVol: Int = 0,
    @SerializedName("gprs_vol")
    val gprsVol: Int = 0,
    @SerializedName("sms_vol")
    val smsVol: Int = 0,
    @SerializedName("trust_payment")
    val isTrustPayment: Boolean
)
