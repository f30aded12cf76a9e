/*
 * Gson reads the JSON keys "Title" and "Description" into nullable title and description.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiTitleDescription(
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Description")
    val description: String?
)
