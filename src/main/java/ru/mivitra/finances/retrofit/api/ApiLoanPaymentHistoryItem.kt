/*
 * One loan payment: its date, its amount as a string, and its source from the key From.
 */
package ru.mivitra.finances.retrofit.api

import com.google.gson.annotations.SerializedName
import java.util.Date

class ApiLoanPaymentHistoryItem(
    @SerializedName("Date")
    val date: Date?,
    @SerializedName("Amount")
    val amount: String?,
    @SerializedName("From")
    val paymentSource: String?
)
