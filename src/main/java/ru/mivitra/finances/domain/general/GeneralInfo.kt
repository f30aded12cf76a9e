/*
 * Immutable balances, currency and identification details; only identificationUrl and
 * serviceProviderInfo may be null.
 */
package ru.mivitra.finances.domain.general

data class GeneralInfo(
    val balance: Double,
    val balanceWallet: Double,
    val identificationUrl: String?,
    val currency: String,
    val identified: Int,
    val identificationInfo: IdentificationInfo,
    val serviceProviderInfo: String?
)
