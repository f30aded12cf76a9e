/*
 * Gson maps one JSON category object onto this class: its id, name and icon strings, and the
 * services listed under its "items" key.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.service

import com.google.gson.annotations.SerializedName

data class AccessibleService(
    @SerializedName("category_id")
    val categoryId: String,
    @SerializedName("category_name")
    val categoryName: String,
    @SerializedName("category_icon")
    val categoryIcon: String,
    @SerializedName("items")
    val services: List<Service>
)
