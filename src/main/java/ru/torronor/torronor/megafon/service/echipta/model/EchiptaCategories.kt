/*
 * Data holders for one event category as Gson reads it from JSON. They hold the category's id and
 * name, its subcategories each with their events, and a titled list of venues. Every property is
 * nullable and defaults to null, so absent keys leave it null.
 */
package ru.torronor.torronor.megafon.service.echipta.model

import com.google.gson.annotations.SerializedName

/** A category of events: its subcategories and the venues that hold them. */
data class EchiptaCategories(
    @SerializedName("category_id") var categoryId: String? = null,
    @SerializedName("category_name") var categoryName: String? = null,
    @SerializedName("sub_categories") var subCategories: List<EchiptaSubCategories>? = null,
    @SerializedName("locations") var locations: EchiptaCategoryLocations? = null
)

data class EchiptaSubCategories(
    @SerializedName("sub_category_name") var subCategoryName: String? = null,
    @SerializedName("events") var events: ArrayList<EchiptaEvents>? = null
)

data class EchiptaCategoryLocations(
    @SerializedName("title") var title: String? = null,
    @SerializedName("location_list") var locationList: ArrayList<EchiptaLocations>? = null
)
