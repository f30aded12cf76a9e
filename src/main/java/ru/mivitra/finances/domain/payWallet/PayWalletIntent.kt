/*
 * Requests from the pay wallet screen: create a wallet payment, create a SIM payment, or check an
 * entered amount against a balance.
 */
package ru.mivitra.finances.domain.payWallet

import ru.mivitra.finances.domain.common.Intent

sealed class PayWalletIntent : Intent() {
    class createPayWallet(val cost: String, val balance: Double) : PayWalletIntent()
    class createPaySIM(val cost: String, val sim: Double) : PayWalletIntent()
    class changeAmount(val amount: CharSequence?, val balance: Double) : PayWalletIntent()
}
