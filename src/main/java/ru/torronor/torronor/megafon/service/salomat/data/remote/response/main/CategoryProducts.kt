/*
 * Gson maps one titled group of products, and MainSalomatResponse keeps a list of these under its
 * "category_products" key.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.response.main

import com.google.gson.annotations.SerializedName
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.product.Products

/**
 * Both fields stay null when the JSON omits their keys.
 */
data class CategoryProducts(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("products")
    var products: List<Products>? = null,

    )
