/*
 * Body model holding a single integer amount and nothing else.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.payment

data class TransferBalanceToWalletBody(
    val amount: Int
)
