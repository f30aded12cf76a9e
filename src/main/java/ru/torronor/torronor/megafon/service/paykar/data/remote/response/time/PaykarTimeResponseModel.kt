/*
 * Holds a time reply: a numeric current time plus two delivery-bound strings.
 */
package ru.torronor.torronor.megafon.service.paykar.data.remote.response.time

class PaykarTimeResponseModel(
    val current_time: Long,
    val delivery_earliest_time: String,
    val delivery_latest_time: String
)
