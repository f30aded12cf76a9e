/*
 * Gson reads one event's Id and Index from JSON; both may be null.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiEvent(
    @SerializedName("Id")
    val id: String?,
    @SerializedName("Index")
    val index: Int?
)
