/*
 * Immutable snapshot of the pay wallet screen; by default it has no model, no creation status, and
 * an amount marked incorrect.
 */
package ru.mivitra.finances.domain.payWallet

import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.interactors.payWallet.PayWalletModel

data class PayWalletState(
    val payWalletModel: PayWalletModel? = null,
    val createPayWalletModelStatus: SingleEvent<LceStatus<Any>>? = null,
    val isCorrectAmount: Boolean = false
)
