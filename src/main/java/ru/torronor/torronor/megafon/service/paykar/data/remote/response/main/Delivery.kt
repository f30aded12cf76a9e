/*
 * Holds one delivery option with integer price and type id; is_express may be null.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.main

data class Delivery(
    val delivery_price: Int,
    val delivery_type_id: Int,
    val text: String,
    val title: String,
    val is_express: Boolean?
)
