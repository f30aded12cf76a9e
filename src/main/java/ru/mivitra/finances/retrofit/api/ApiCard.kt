/*
 * Holds one card as Gson decodes it from JSON, under Kotlin names that differ from the JSON keys:
 * Id becomes uniqueHash, and Main becomes isDefaultCard. Balances, colours and the expiration date
 * stay strings, so callers do any parsing or number handling. Every field is nullable.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class ApiCard(
    @SerializedName("Id")
    val uniqueHash: String?,
    @SerializedName("DisplayName")
    val name: String?,
    @SerializedName("BankLogoUrl")
    val logoUri: String?,
    @SerializedName("Number")
    val number: String?,
    @SerializedName("HolderName")
    val holderName: String?,
    @SerializedName("PaySysLogoUrl")
    val paymentSystemLogoUri: String?,
    @SerializedName("Main")
    val isDefaultCard: Boolean?,
    @SerializedName("BgColor")
    val backgroundColor: String?,
    @SerializedName("FontColor")
    val fontColor: String?,
    @SerializedName("ExpirationDate")
    val expirationDate: String?,
    @SerializedName("Status")
    val status: Int?,
    @SerializedName("CreditBalance")
    val creditBalance: String?,
    @SerializedName("DebetBalance")
    val debetBalance: String?
)
