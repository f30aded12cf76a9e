/*
 * Immutable card record holding display styling, holder details, default flag, expiry and numeric
 * status, with credit and debit balances both optional.
 */
package ru.mivitra.finances.domain.cards

data class Card(
    val uniqueHash: String,
    val name: String,
    val logoUri: String,
    val number: String,
    val holderName: String,
    val paymentSystemLogoUri: String,
    val isDefaultCard: Boolean,
    val backgroundColor: String,
    val fontColor: String,
    val expirationDate: String,
    val status: Int,
    val creditBalance: String?,
    val debetBalance: String?
)
