/*
 * Gson model where every field is nullable and defaults to null, so a JSON key that is absent
 * leaves its field null.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.remains

import com.google.gson.annotations.SerializedName

data class CancelInfo(
    @SerializedName("trace_number") var traceNumber: Int? = null,
    @SerializedName("number_history") var numberHistory: Int? = null,
    @SerializedName("start_date") var startDate: String? = null,
    @SerializedName("pack_id") var packId: Int? = null
)
