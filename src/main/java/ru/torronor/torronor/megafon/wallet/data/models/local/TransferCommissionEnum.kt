/*
 * The two kinds of transfer commission, used as TransferCommission's type.
 */
package ru.torronor.torronor.megafon.wallet.data.models.local

enum class TransferCommissionEnum {
    MINIMAL, NORMAL
}
