/*
 * Identification level, given as a numeric method with its display text and color, together with
 * the LimitItem rows that apply to it and the enable_new_remote_identification flag.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.limits

import com.google.gson.annotations.SerializedName

data class Limit(
    @SerializedName("identification_method")
    var identificationMethod: Int,
    @SerializedName("identification_method_text")
    var identificationMethodText: String,
    @SerializedName("identification_method_color")
    var identificationMethodColor: String,
    @SerializedName("limits")
    var limits: ArrayList<LimitItem> = arrayListOf(),
    @SerializedName("enable_new_remote_identification")
    var enableNewRemoteIdentification: Boolean
)
