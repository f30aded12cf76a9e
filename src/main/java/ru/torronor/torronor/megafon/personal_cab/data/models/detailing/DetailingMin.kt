/*
 * One detailing line item mapped by Gson from snake_case keys; only dialed is nullable with a
 * default, every other field must be supplied.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.detailing

import com.google.gson.annotations.SerializedName

data class DetailingMin(
    @SerializedName("start_time") val startTime : String,
    @SerializedName("logic_call") val logicCall : String,
    val dialed : String? = null,
    val volume : String,
    val unit: String,
    val balance: String,
    @SerializedName("rec_type") val recType : Int,


    )
