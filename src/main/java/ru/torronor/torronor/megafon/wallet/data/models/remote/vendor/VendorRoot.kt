/*
 * Top-level vendors payload: a change_id number plus the category list, each carrying its vendors.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.vendor

import com.google.gson.annotations.SerializedName

data class VendorRoot(
    @SerializedName("change_id") val changeId: Int,
    @SerializedName("category_items") val categories: List<VendorCategory>
)
