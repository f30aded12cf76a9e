/*
 * Wraps the JSON array under the key Events, made of ApiEvent items.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiEvents(
    @SerializedName("Events")
    val events: List<ApiEvent>?
)
