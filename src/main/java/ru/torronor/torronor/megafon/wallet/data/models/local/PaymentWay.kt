/*
 * Room row in PaymentWays. An id of 0 lets Room generate the key on insert, and rows with isCard
 * false are the ones WalletDao's limited query returns.
 */
package ru.torronor.torronor.megafon.wallet.data.models.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "PaymentWays")
data class PaymentWay(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val isCard: Boolean,
    val backgroundColor: String? = null,
    val fontColor: String? = null,
    val bankIcon: String? = null,
    val balance: String? = null,
    val title: String? = null,
    val cardHash: String? = null,
    val paymentType: Int,
    val isUnbind: Boolean = false,
    val bankName: String? = null
)
