/*
 * Lists the two directions a money transfer can take between balance and purse.
 */
package ru.mivitra.finances.general

enum class TransferringMethod {
    FROM_BALANCE_TO_PURSE,
    FROM_PURSE_TO_BALANCE,
}
