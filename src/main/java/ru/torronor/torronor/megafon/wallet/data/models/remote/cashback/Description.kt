/*
 * Carries a merchant's description text together with its list of link strings.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.cashback

data class Description(
    val text: String,
    val links: List<String>
)
