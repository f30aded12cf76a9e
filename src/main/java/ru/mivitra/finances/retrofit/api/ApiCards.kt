/*
 * Wraps the JSON array under the key Cards; the list itself may be null.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiCards(
    @SerializedName("Cards")
    val cards: List<ApiCard>?
)
