/*
 * Carries an order request whose snake_case JSON keys, such as rtpl_id and office_id, come from
 * SerializedName annotations.
 */
package ru.torronor.torronor.megafon.personal_cab.data.models.new_abonent

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, and the office fields and deliver default to null; by default Gson
 * leaves null fields out of the JSON.
 */
data class OrderBody(
    val phone: String?,
    @SerializedName("phone_price")
    val phonePrice: String?,
    @SerializedName("rtpl_id")
    val rtplId: String?,
    @SerializedName("pack_id")
    val packId: String?,
    @SerializedName("contact_phone")
    val contactPhone: String?,
    @SerializedName("office_id")
    val officeId: Int? = null,
    @SerializedName("office_address")
    val officeAddress: String? = null,
    val deliver: Int? = null,
)
