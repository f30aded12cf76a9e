package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** The echipta main page: collections and categories. */
data class MainEchiptaResponse(
    @SerializedName("collections") val collections: List<EchiptaCollections>? = null,
    @SerializedName("categories") val categories: List<EchiptaCategories>? = null
)
