/*
 * Gson fills this from JSON, mapping Available to balance and AvailableWallet to balanceWallet.
 * The amounts stay as strings.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

/**
 * Identified is a non-null Int, so a missing key leaves it 0, not null.
 */
@Suppress("UNUSED")
class ApiGeneralInfo(
    @SerializedName("Available")
    val balance: String?,
    @SerializedName("AvailableWallet")
    val balanceWallet: String?,
    @SerializedName("IdentificationUrl")
    val identificationUrl: String?,
    @SerializedName("Currency")
    val currency: String?,
    @SerializedName("Identified")
    val identified: Int,
    @SerializedName("IdentificationInfo")
    val identificationInfo: ApiIdentificationInfo?,
    @SerializedName("ServiceProviderInfo")
    val serviceProviderInfo: String?
)
