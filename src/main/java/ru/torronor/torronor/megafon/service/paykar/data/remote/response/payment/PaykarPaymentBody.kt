/*
 * Request body for a payment call, serialized with Gson, where each SerializedName annotation sets
 * the JSON key. Every property except products defaults to null, so callers can fill in only the
 * fields a given request needs. The products list has no default and must always be passed.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.payment

import com.google.gson.annotations.SerializedName

import ru.torronor.torronor.megafon.service.paykar.data.remote.request.remote_basket.PaykarRemoteBasketProductRequest

data class PaykarPaymentBody(
    @SerializedName("amount")
    var amount: Int? = null,
    @SerializedName("total_amount")
    var totalAmount: Int? = null,
    @SerializedName("card_hash")
    var cardHash: String? = null,
    @SerializedName("payer")
    var payer: Int? = null,
    @SerializedName("orzu_id")
    var orzuId: Int? = null,
    @SerializedName("condition_id")
    var conditionId: Long? = null,
    @SerializedName("delivery_type_id")
    var deliveryTypeId: Int? = null,
    @SerializedName("delivery_address")
    var deliveryAddress: String? = null,
    @SerializedName("date_time")
    var dateTime: String? = null,
    @SerializedName("comments_on_order")
    var commentsOnOrder: String? = null,
    @SerializedName("product_list")
    val products: List<PaykarRemoteBasketProductRequest>,
    @SerializedName("if_product_is_not_available_type_id")
    val if_product_is_not_available_type_id: Int? = null

)
