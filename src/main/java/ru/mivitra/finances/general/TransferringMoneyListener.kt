/*
 * Callback through which the transfer dialog reports the chosen TransferringMethod.
 */
package ru.mivitra.finances.general

interface TransferringMoneyListener {
    fun onTransferringMethodSelect(method: TransferringMethod)
}
