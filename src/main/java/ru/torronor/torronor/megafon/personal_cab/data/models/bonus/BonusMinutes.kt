/*
 * Groups bonus offers, each decoded as a nested BonusItem, under one numbered, named category.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.bonus

import com.google.gson.annotations.SerializedName

data class BonusMinutes(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("category_name")
    val categoryName: String,
    val items: List<BonusItem>
)
