/*
 * Carries two pairs of URLs for adding a card: URL with Redirect, and RusCardUrl with
 * RusCardRedirect.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiUrlsForAddingCard(
    @SerializedName("URL")
    val homeUrl: String?,
    @SerializedName("Redirect")
    val successUrl: String?,
    @SerializedName("RusCardUrl")
    val homeRusUrl: String?,
    @SerializedName("RusCardRedirect")
    val successRusUrl: String?
)
