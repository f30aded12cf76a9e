/*
 * Gson fills this from a JSON reply with the keys Code, Message and Result; each may be null.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiActivateService(
    @SerializedName("Code")
    val code: Int?,
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Result")
    val result: String?
)
