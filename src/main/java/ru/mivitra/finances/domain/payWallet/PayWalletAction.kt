/*
 * Outcomes of pay wallet creation (in flight, success with the created model, or failure with its
 * error), plus a flag for whether an entered amount is correct.
 */
package ru.mivitra.finances.domain.payWallet

import ru.mivitra.finances.domain.common.Action
import ru.mivitra.finances.interactors.payWallet.PayWalletModel

sealed class PayWalletAction : Action() {
    object createPayWalletInFlight : PayWalletAction()

    class createPayWalletSuccess(
        val payWalletModel: PayWalletModel
    ) : PayWalletAction()

    class createPayWalletFailure(val throwable: Throwable) : PayWalletAction()

    class changeAmountCorrect(val isCorrect: Boolean) : PayWalletAction()
}
