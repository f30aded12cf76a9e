package ru.torronor.torronor.megafon.personal_cab.data.models.service

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * A service the subscriber has (or the trust payment entry): the fields of ServiceV2 plus the
 * price per unit and a status text.
 */
@Parcelize
data class Service(
    @SerializedName("pack_id")
    val packId: Int,
    val name: String = "",
    val description: String = "",
    val unit: String? = null,
    val price: String? = null,
    @SerializedName("unit_price")
    val unitPrice: String? = null,
    val type: Int? = 0,
    val status: String? = null,
    @SerializedName("serv_logo")
    val servLogo: String? = "",
    @SerializedName("waiting_payment")
    val waitingPayment: Boolean? = false,
    @SerializedName("category_name")
    val categoryName: String? = "",
    @SerializedName("category_id")
    val categoryId: Int? = 0,
    @SerializedName("connected")
    val connected: Int? = null
) : Parcelable
