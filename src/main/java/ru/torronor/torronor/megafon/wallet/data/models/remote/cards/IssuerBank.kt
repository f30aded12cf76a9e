/*
 * Optional issuer details nested in Bank; both fields are mutable and default to null.
 */
package ru.torronor.torronor.megafon.wallet.data.models.remote.cards

data class IssuerBank(
    var space: String? = null,
    var local: String? = null
)
