/*
 * Reads State as a non-null Int, and reads the total from either "Total " or "Total".
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiPayWallet(
    @SerializedName("State")
    val state: Int,
    @SerializedName(value = "Total ", alternate = ["Total"])
    val total: String?
)
