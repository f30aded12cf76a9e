/*
 * Describes one set of credit conditions parsed by Gson from snake_case JSON keys.
 */
package ru.torronor.torronor.megafon.service.orzu.model

import com.google.gson.annotations.SerializedName

/**
 * The commission appears twice, as an Int in clComission and as a String in clComissionNew, while
 * the sum limits and the term are plain Ints.
 */
data class ConditionsPayload(
    @SerializedName("cl_comission")
    val clComission: Int = 0,
    @SerializedName("cl_comission_new")
    val clComissionNew: String = "",
    @SerializedName("condition_id")
    val conditionId: Long = 0,
    @SerializedName("interval_units")
    val intervalUnits: String? = null,
    @SerializedName("date_of_scheduled_redemption")
    val dateOfScheduledRedemption: String? = null,
    @SerializedName("max_summa")
    val maxSumma: Int = 0,
    @SerializedName("min_summa")
    val minSumma: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("term")
    val term: Int = 0
)
