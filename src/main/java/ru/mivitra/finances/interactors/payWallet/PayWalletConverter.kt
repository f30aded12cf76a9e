/*
 * Maps the server's pay-wallet object to the app model, copying only state and total.
 */
package ru.mivitra.finances.interactors.payWallet

import ru.mivitra.finances.retrofit.api.ApiPayWallet

object PayWalletConverter {

    fun apiPayWalletToPayWalletModel(apiPayWallet: ApiPayWallet): PayWalletModel =
        PayWalletModel(apiPayWallet.state, apiPayWallet.total)
}
