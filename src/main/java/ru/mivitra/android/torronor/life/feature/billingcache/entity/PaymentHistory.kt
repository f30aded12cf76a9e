/*
 * Holds one immutable payment history entry. Every field has a default, so it can be built with no
 * arguments, and its scope is WALLET unless set.
 */
package ru.mivitra.android.torronor.life.feature.billingcache.entity

data class PaymentHistory(
    val shopId: String? = null,
    val shopName: String? = null,
    val shopLogo: String? = null,
    val transaction: String = "",
    val total: Float? = null,
    val currency: String? = null,
    val date: Long? = null,
    val payType: Int? = null,
    val state: Int? = null,
    val scope: PaymentHistoryScope = PaymentHistoryScope.WALLET,
)
