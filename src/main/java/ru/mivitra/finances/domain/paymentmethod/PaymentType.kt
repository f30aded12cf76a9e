/*
 * Enumerates three payment kinds, declared in COMMON, DEBIT, CREDIT order.
 */
package ru.mivitra.finances.domain.paymentmethod

enum class PaymentType {
    COMMON,
    DEBIT,
    CREDIT
}
