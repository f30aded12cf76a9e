/*
 * Describes one loan read from JSON, with Status mapped through ApiLoanStatus and money values
 * kept as strings.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * DateStart and DateEnd are typed as Date, so the Gson instance must parse the server's date text.
 */
class ApiLoan(
    @SerializedName("Status")
    val status: ApiLoanStatus?,
    @SerializedName("DateStart")
    val openingDate: Date?,
    @SerializedName("DateEnd")
    val closingDate: Date?,
    @SerializedName("Amount")
    val amount: String?,
    @SerializedName("Currency")
    val currency: String?,
    @SerializedName("Paid")
    val paid: String?,
    @SerializedName("Remainder")
    val remainder: String?,
    @SerializedName("Penalty")
    val penalty: String?
)
