/*
 * Gson-mapped result of decoding a VIN, holding make, model, year and "sync_id" (exposed as
 * syncId); each is a string that defaults to null, including year.
 */
package ru.torronor.torronor.megafon.service.bima.model

import com.google.gson.annotations.SerializedName

data class BimaVinDecodeResponse(
    @SerializedName("make") var make: String? = null,
    @SerializedName("model") var model: String? = null,
    @SerializedName("year") var year: String? = null,
    @SerializedName("sync_id") var syncId: String? = null
)
