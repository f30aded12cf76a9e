/*
 * Gson model of one vendor category: SerializedName maps its snake_case JSON keys to these
 * properties, and items holds the category's vendors.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.vendor

import com.google.gson.annotations.SerializedName

data class VendorCategory(
    val id: Int,
    val name: String,
    @SerializedName("for_order") val forOrder: Int,
    @SerializedName("category_icon") val category_icon: String? = null,
    @SerializedName("is_mobile") val isMobile: Boolean = false,
    val items: List<Vendor>
)
