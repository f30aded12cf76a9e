/*
 * Gson deserializes the top-level response into merchant values, a category list and titled
 * product groups, nesting CategoryProducts and Categories.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.main

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.categories.Categories

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use. Any key
 * missing from the JSON then leaves its field null, so callers must null-check each field.
 */
data class MainSalomatResponse(
    @SerializedName("merchant_id")
    var merchantId: Int? = null,
    @SerializedName("has_orzu")
    var hasOrzu: Boolean? = null,
    @SerializedName("min_delivery_price")
    var minDeliveryPrice: Int? = null,
    @SerializedName("min_delivery_price_text")
    var minDeliveryPriceText: String? = null,
    @SerializedName("categories")
    var categories: ArrayList<Categories>? = null,
    @SerializedName("category_products")
    var categoryProducts: ArrayList<CategoryProducts>? = null,
)
