/*
 * Gathers an order's delivery type, basket items, comment, address and time in one immutable
 * value; each field defaults to null, an empty list or an empty string, so an instance can start
 * empty.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.model.order_info

import ru.torronor.torronor.megafon.service.delivery_address.model.LocalDeliveryAddress
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.Delivery

data class OrderInfoModel(
    val deliveryType: Delivery? = null,
    val products: List<PaykarBasketEntity> = emptyList(),
    val comment: String = "",
    val deliveryAddress: LocalDeliveryAddress?= null,
    val deliveryTime: PaykarOrderDateModel? = null
)
