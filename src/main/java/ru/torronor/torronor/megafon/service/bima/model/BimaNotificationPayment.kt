/*
 * Payment notification data made of seven nullable strings named in snake_case and a non-null
 * has_orzu flag; there are no defaults, so every value must be passed in.
 */
package ru.torronor.torronor.megafon.service.bima.model

data class BimaNotificationPayment(
    val total_price: String?,
    val session_id: String?,
    val receipt_id: String?,
    val policy_number: String?,
    val merchant_id: String?,
    val offer_url: String?,
    val period_payment_text: String?,
    val has_orzu: Boolean
)
