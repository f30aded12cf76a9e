/*
 * Pairs a commission string with whether it is the minimal or normal kind.
 */
package ru.torronor.torronor.megafon.wallet.data.models.local

data class TransferCommission(
    val type: TransferCommissionEnum,
    val commission: String
)
