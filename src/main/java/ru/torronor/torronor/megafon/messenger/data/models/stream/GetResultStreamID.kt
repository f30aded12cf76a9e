/*
 * Gson-mapped reply holding msg and result text plus a nullable stream_id number.
 */
package ru.torronor.torronor.megafon.messenger.data.models.stream

import com.google.gson.annotations.SerializedName

data class GetResultStreamID(
        val msg: String,
        val result: String,
        @SerializedName("stream_id")
        val streamId: Int?
)
