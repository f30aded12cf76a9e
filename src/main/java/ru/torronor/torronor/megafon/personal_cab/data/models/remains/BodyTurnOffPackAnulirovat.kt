/*
 * Gson model that sends a pack id, trace number and history number under snake_case JSON keys.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import com.google.gson.annotations.SerializedName

data class BodyTurnOffPackAnulirovat(
    @SerializedName("pack_id") var packId: Int,
    @SerializedName("trace_number") var traceNumber: Int,
    @SerializedName("number_history") var numberHistory: Int
)
