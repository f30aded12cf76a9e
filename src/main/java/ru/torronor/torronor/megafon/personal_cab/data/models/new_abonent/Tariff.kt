package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

import com.google.gson.annotations.SerializedName

//тариф, доступный для нового номера

data class Tariff(
    @SerializedName("rtpl_id")
    val rtplId: String? = null,
    @SerializedName("pack_id")
    val packId: String? = null,
    val name: String,
    val price: String,
    val description: String? = null,
    val image: String? = null
)
