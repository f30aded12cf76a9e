package ru.torronor.torronor.megafon.wallet.presentation.ui.fragments

import java.util.Locale

/**
 * The balance texts of the payment screens, hidden or shown by the stored "is_blur_balance" flag.
 */

/** A money text as a plain number: only digits and the decimal point stay, e.g. "1 250,50" as "1250.50". */
fun formatBalance(balance: String): String =
    balance.replace(',', '.').filter { it.isDigit() || it == '.' }

/** An amount with its thousands grouped by spaces and two decimals, e.g. 1250.5 as "1 250.50". */
fun formatAmounts(amount: Double): String =
    String.format(Locale.US, "%,.2f", amount).replace(',', ' ')

/** A balance text with its number grouped as formatAmounts does; a text without a number stays as it is. */
fun processBalanceString(balance: String): String =
    formatBalance(balance).toDoubleOrNull()?.let { formatAmounts(it) } ?: balance
