/*
 * Maps text tags to payment history scopes.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

enum class PaymentHistoryScope(val tag: String) {
    WALLET("wallet"),
    HOME("home");

    companion object {
        fun fromString(str: String): PaymentHistoryScope {
            // The input is lowercased first, so "Home" gives HOME, while an unknown tag such as
            // "other" falls back to WALLET.
            return PaymentHistoryScope.values().find { it.tag == str.lowercase() } ?: WALLET
        }
    }
}
