/*
 * Every value needed to save a payment as a favorite, each held as a String, including the amount.
 */
package ru.mivitra.finances.domain.paymentdetails

data class AddPaymentToFavoritesParams(
    val name: String,
    val qrCode: String,
    val sellerId: String,
    val sellerName: String,
    val sellerLogoUri: String,
    val categoryName: String,
    val accountNumberTitle: String,
    val accountNumberValue: String,
    val amount: String
)
