/*
 * Value describing one payment method; both balance fields are nullable strings.
 */
package ru.mivitra.finances.domain.paymentmethod

data class PaymentMethod(
    val type: PaymentMethodType,
    val id: String,
    val name: String,
    val description: String,
    val creditBalance: String?,
    val debetBalance: String?
)
