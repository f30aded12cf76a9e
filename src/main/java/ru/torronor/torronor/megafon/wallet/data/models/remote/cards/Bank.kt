/*
 * Remote model of a card's bank, with its name, abbreviation, logo URL, card colours and icon,
 * plus optional issuer details.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.cards

data class Bank(
    val issuer_bank: IssuerBank? = null,
    val bank_abbr: String,
    val bank_name: String,
    val bank_logo_url: String,
    val card_color: String,
    val card_font_color: String,
    val card_icon: String,
)
