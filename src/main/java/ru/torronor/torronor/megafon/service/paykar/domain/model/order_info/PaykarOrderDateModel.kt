/*
 * Holds an order date as display text with optional numeric date and time parts.
 */
package ru.torronor.torronor.megafon.service.paykar.domain.model.order_info

data class PaykarOrderDateModel(
    val dateText: String,
    val day: Int?,
    val month: Int?,
    val year: Int?,
    val time: String?,
    val hour: Int?,
    val minute: Int?
)
