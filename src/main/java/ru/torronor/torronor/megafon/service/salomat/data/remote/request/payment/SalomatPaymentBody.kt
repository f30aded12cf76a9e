/*
 * A Gson payment request body in which every field is nullable and defaults to null, except
 * products, which defaults to an empty list. Each property is written under the snake_case key
 * given in its SerializedName annotation.
 */
package ru.torronor.torronor.megafon.service.salomat.data.remote.request.payment

import com.google.gson.annotations.SerializedName

/**
 * All properties are var, so a caller can fill the body step by step, and products is an
 * ArrayList, so items can be added in place.
 */
data class SalomatPaymentBody(
    @SerializedName("amount") var amount: Int? = null,
    @SerializedName("total_amount") var totalAmount: Int? = null,
    @SerializedName("card_hash") var cardHash: String? = null,
    @SerializedName("payer") var payer: Int? = null,
    @SerializedName("orzu_id") var orzuId: Int? = null,
    @SerializedName("condition_id") var conditionId: Long? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("full_name") var fullName: String? = null,
    @SerializedName("address") var address: String? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("delivery_type") var deliveryType: Int? = null,
    @SerializedName("products") var products: ArrayList<ProductsForPaymentSalomat> = arrayListOf()
)
