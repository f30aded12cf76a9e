/*
 * Holds the full JSON record of one event. It has the same Id and Index keys as ApiEvent and adds
 * name, descriptions, button text, a link and three logo URLs. New and Main arrive as nullable
 * Booleans, and Gson keeps Parameters as one raw string without parsing it further.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiEventDetail(
    @SerializedName("Id")
    val id: String?,
    @SerializedName("Index")
    val index: Int?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("FullDescription")
    val fullDescription: String?,
    @SerializedName("EventButtonText")
    val eventButtonText: String?,
    @SerializedName("EventUrl")
    val eventUrl: String?,
    @SerializedName("EventLogoUrlFull")
    val eventLogoUrlFull: String?,
    @SerializedName("EventLogoUrl")
    val eventLogoUrl: String?,
    @SerializedName("EventMainLogoUrl")
    val eventMainLogoUrl: String?,
    @SerializedName("New")
    val new: Boolean?,
    @SerializedName("Main")
    val main: Boolean?,
    @SerializedName("OrderId")
    val orderId: String?,
    @SerializedName("Parameters")
    val parameters: String?
)
