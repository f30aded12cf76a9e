/*
 * Flat data class for one payment: seller id, name and logo, transaction id, status, type, date,
 * and amount as text with its currency.
 */
package ru.mivitra.finances.domain.paymentdetails

import java.util.Date

import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel

data class PaymentDetailsSimple(
    val sellerId: String,
    val sellerName: String,
    val sellerLogoUri: String,
    val transactionId: String,
    val status: PaymentHistoryModel.PaymentState,
    val type: PaymentHistoryModel.PaymentType,
    val date: Date,
    val amount: String,
    val currency: String
)
