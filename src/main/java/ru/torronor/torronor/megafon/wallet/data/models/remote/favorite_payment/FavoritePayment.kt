/*
 * Favorite payment record whose JSON keys vendor_id and is_default are mapped onto vendorId and
 * isDefault by Gson's SerializedName.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.favorite_payment

import com.google.gson.annotations.SerializedName

data class FavoritePayment(
    val id: Int,
    val receiver: String,
    @SerializedName("vendor_id")
    val vendorId: Int? = null,
    val amount: Int,
    val name: String,
    val icon: String,
    @SerializedName("is_default")
    val isDefault: Boolean

)
