/*
 * Holds a pay wallet's state code and its total, which may be null.
 */
package ru.mivitra.finances.interactors.payWallet

data class PayWalletModel (val state: Int, val total: String?)
