package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** A curated collection of events shown on the main page. */
data class EchiptaCollections(
    @SerializedName("title") var title: String? = null,
    @SerializedName("collection_type") var collectionType: Int? = null,
    @SerializedName("sub_title") var subTitle: String? = null,
    @SerializedName("collection_banner") var collectionBanner: String? = null,
    @SerializedName("events") var events: List<EchiptaEvents>? = null
)
