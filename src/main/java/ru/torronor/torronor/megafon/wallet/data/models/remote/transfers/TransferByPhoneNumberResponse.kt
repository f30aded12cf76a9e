/*
 * Gson response for a transfer by phone number: vendor id, name and icon, two info texts and a
 * nested Commision, with every field nullable and null by default.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.transfers

import com.google.gson.annotations.SerializedName

data class TransferByPhoneNumberResponse(
    @SerializedName("vendor") var vendor: Int? = null,
    @SerializedName("vendor_name") var vendorName: String? = null,
    @SerializedName("vendor_icon") var vendorIcon: String? = null,
    @SerializedName("info") var info: String? = null,
    @SerializedName("commission_info") var commissionInfo: String? = null,
    @SerializedName("commision") var commision: Commision? = null,
)
