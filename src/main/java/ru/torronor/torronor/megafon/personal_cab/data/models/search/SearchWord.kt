/*
 * Holds one search result as read from JSON by Gson, with each snake_case key mapped to its
 * camelCase property through @SerializedName.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.search

import com.google.gson.annotations.SerializedName

/**
 * Apart from id, action, name and typeId, every property has a default: null for all of them
 * except constructor, which defaults to false. Prices, units and volumes are typed as strings, so
 * any arithmetic on them needs parsing first.
 */
data class SearchWord(
        val id: String,
        val action: String,
        @SerializedName("rtpl_id")
        val rtplId: String? = null,
        @SerializedName("unit_price")
        val unitPrice: String? = null,
        @SerializedName("price")
        val price: String? = null,
        @SerializedName("unit")
        val unit: String? = null,
        val name: String,
        @SerializedName("mb_volume")
        val mbVolume: String? = null,
        @SerializedName("min_volume_within")
        val minVolumeWithin: String? = null,
        @SerializedName("min_volume_rt")
        val minVolumeRt: String? = null,
        @SerializedName("free_servs")
        val freeServs: String? = null,
        @SerializedName("additional_mb_volume")
        val additionalMbVolume: String? = null,
        @SerializedName("sms_volume")
        val smsVolume: String? = null,
        @SerializedName("order_by")
        val orderBy: String? = null,
        val image: String? = null,
        val pdf: String? = null,
        val constructor: Boolean = false,
        @SerializedName("type_id")
        val typeId: Int,
        val description: String? = null,
        val status: Boolean? = null,
        val purpose: String? = null
)
