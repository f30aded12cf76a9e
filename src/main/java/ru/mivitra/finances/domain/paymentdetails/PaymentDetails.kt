/*
 * Details of one payment: QR code, account number title and value, category, card hash, and extra
 * title-description pairs.
 */
package ru.mivitra.finances.domain.paymentdetails

import ru.mivitra.finances.domain.common.TitleDescription

data class PaymentDetails(
    val qrCode: String,
    val accountNumberTitle: String,
    val accountNumberValue: String,
    val categoryName: String,
    val cardUniqueHash: String,
    val additionalInfo: List<TitleDescription>
)
